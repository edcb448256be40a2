package gg

import vl.BufferAllocator

/** Stand-in for gRPC's writable buffer (io.grpc:grpc-core, not in the build), made from an allocator and a capacity in bytes. */
class WritableBuffer(allocator: BufferAllocator, capacity: Int)
