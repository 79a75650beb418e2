package unnamed;

/** Stand-in for Play services' empty options. */
public enum NoApiOptions { INSTANCE }
