/*
 * Entry point that starts the configured daemons through the Net singleton, printing any failure
 * to standard error instead of throwing.
 */
package no.zenlara.net;

/**The class that starts a daemon.
**
**/

public class TcpDaemonMain {

    public static void main(final String[] args) {
        try {
            Net.getSingleton().startDaemons();
        } catch (Exception e) {
            System.err.println(new StringBuffer().append("TcpDaemonMain failed: ").append(e).toString());
        }
    }
}
