package gg

import vl.f_2

/** Stand-in for gRPC's writable buffer (io.grpc:grpc-core, not in the build), made from an allocator and a capacity in bytes. */
class u_2(allocator: f_2, capacity: Int)
