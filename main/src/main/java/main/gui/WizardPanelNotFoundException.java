/*
 * Unchecked exception type declaring no fields, constructors or methods.
 */
package main.gui;

public class WizardPanelNotFoundException extends RuntimeException
{
}
