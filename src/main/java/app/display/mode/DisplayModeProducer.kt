package app.display.mode

/** The producer a display-mode flow runs, reading from its source. */
class DisplayModeProducer(val source: DisplayModeSource)
