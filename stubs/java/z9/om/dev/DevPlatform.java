// Stand-in for the platform's device platforms (the platform is not part of this project).
package z9.om.dev;

public enum DevPlatform {
    ASSA_DSR
}
