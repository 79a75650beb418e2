package unnamed;

/** Stand-in for the engine's host activity. */
public class HostActivity extends android.app.Activity {}
