package app.playback

/** The buffer settings a session was built with. */
class BufferBuilder
