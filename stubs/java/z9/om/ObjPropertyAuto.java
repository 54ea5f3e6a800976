// Stand-in for the platform's generated property-name constants (the platform is not part of this project).
package z9.om;

public final class ObjPropertyAuto {
    private ObjPropertyAuto() {
    }

    public static final class Controller {
        private Controller() {
        }

        public static final ObjProperty enabled = new ObjProperty("enabled");
        public static final ObjProperty address = new ObjProperty("address");
        public static final ObjProperty port = new ObjProperty("port");
        public static final ObjProperty speed = new ObjProperty("speed");
        public static final ObjProperty devMod = new ObjProperty("devMod");
        public static final ObjProperty logicalChildren = new ObjProperty("logicalChildren");
        public static final ObjProperty physicalChildren = new ObjProperty("physicalChildren");
    }
}
