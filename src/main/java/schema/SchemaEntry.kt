package schema

/** An entry a protocol message is made for. */
interface SchemaEntry
