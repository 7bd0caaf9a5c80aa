/*
 * Empty final class that declares no fields, constructors or methods.
 */
package fr.nordetec.dtticketing.core.model.api;

public final class IbanSessionOpenDataResult {
}
