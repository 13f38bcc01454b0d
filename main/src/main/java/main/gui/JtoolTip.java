/*
 * An empty package-private class with no members and no behaviour.
 */
package main.gui;

class JtoolTip {
}
