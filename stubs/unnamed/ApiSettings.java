package unnamed;

/** Stand-in for Play services' client settings. */
public enum ApiSettings { DEFAULT }
