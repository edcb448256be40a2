package eg

/** Stand-in for a gRPC stream setting type (io.grpc:grpc-core, not in the build); passed to fg.ClientStream. */
interface n_2
