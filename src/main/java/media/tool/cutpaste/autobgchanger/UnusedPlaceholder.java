/*
 * Declares an empty package-private class with one no-argument constructor.
 */
package media.tool.cutpaste.autobgchanger;

class UnusedPlaceholder {
    UnusedPlaceholder() {
    }
}
