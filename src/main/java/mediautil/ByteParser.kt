package mediautil

/** The byte reader under the name the section readers use. */
typealias ByteParser = buffer.ParsableBytes
