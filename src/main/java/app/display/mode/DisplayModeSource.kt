package app.display.mode

/** Where a display-mode flow reads its modes from. */
interface DisplayModeSource
