package vl

/** Stand-in for gRPC's buffer allocator (io.grpc:grpc-core, not in the build), passed to gg.WritableBuffer. */
class BufferAllocator
