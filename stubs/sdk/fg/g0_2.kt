package fg

/** Stand-in for a gRPC stream listener type (io.grpc:grpc-core, not in the build); passed to fg.ClientStream.f. */
interface g0_2
