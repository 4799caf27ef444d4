package unnamed

/** The app component's first singleton binding; nothing in the app reads it. */
class StandaloneService
