package zenvovia.games.nf;

/**
 * Holds the custom permission names declared under this app package.
 */
public final class Manifest {
    public final static class permission {
        /** Permission to use c2dm service */
        public final static String C2D_MESSAGE = "zenvovia.games.nf.permission.C2D_MESSAGE";
    }
}
