package no.zenlara.middleware;

/**
 * The name of a servant in the cosnaming service: a path name given at
 * bind time, and the interface type and version of the servant.
 *
 */
public class ServantName {
    private String name;
    private final String type;
    private final String version;

    public ServantName(String name, String type, String version) {
        this.name = name;
        this.type = type;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String toString() {
        return name + "/" + type + "." + version;
    }
}
