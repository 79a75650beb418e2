package unnamed;

/** Stand-in for a Play services feature. */
public class ApiFeature {}
