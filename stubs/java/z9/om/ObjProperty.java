// Stand-in for the platform's object property descriptor (the platform is not part of this project).
package z9.om;

public final class ObjProperty {
    public final String propertyName;

    public ObjProperty(String propertyName) {
        this.propertyName = propertyName;
    }
}
