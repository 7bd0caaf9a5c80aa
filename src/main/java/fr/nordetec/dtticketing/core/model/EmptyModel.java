/*
 * An empty final class with no fields or methods, holding no data.
 */
package fr.nordetec.dtticketing.core.model;

public final class EmptyModel {
}
