/*
 * Declares an empty package-private class with no fields or methods.
 */
package media.tool.cutpaste.autobgchanger;

class EmptyStub {
}
