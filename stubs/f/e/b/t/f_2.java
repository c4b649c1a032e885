// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (minified name f_2), as the app calls it.
package f.e.b.t;

/** The config settings; the fetch interval only matters to a server, which there is none of here. */
public class f_2 {

    /** The settings builder. */
    public static class a {
        /** setMinimumFetchIntervalInSeconds */
        public a b(long seconds) {
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2();
        }
    }
}
