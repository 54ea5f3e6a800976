// Stand-in for the platform's interface (the platform is not part of this project).
package z9.platform;

/**
 * Holds the info of one device platform. DevPlatformMgr finds the implementation
 * z9.platform.&lt;Platform&gt;DevPlatformInfoHolder by reflection, through its no-argument constructor.
 */
public interface DevPlatformInfoHolder {
    DevPlatformInfo getInstance();
}
