package fr.nordetec.dtticketing.core;

public final class BuildConfig {
}
