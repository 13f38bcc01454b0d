/*
 * Empty BaseObject subclass that adds no fields or methods of its own.
 */
package main.gui;

import project.api.data.BaseObject;

public class TSS extends BaseObject {}
