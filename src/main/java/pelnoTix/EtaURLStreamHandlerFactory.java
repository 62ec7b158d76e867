package pelnoTix;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Installs the handler for the "eta" URL protocol.
 * Usage:
 * <pre>
 * EtaURLStreamHandlerFactory.init();
 * </pre>
*/

public class EtaURLStreamHandlerFactory implements URLStreamHandlerFactory {
    private static final int debug=0;

    /**
     * Call this once before you start using the "eta" URL protocol.
     */
    public static void init() {
        // The JDK allows this factory to be set only once per JVM. A second init() call throws an
        // Error.
        URL.setURLStreamHandlerFactory(new EtaURLStreamHandlerFactory());
    }
    
	public URLStreamHandler createURLStreamHandler(String protocol) {
		if("eta".equals(protocol))
			return new EtaURLStreamHandler();
		// Returning null lets the JDK use its built-in handlers for every other protocol.
		return null;
	}
}
