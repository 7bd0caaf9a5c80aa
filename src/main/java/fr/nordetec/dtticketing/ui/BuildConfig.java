package fr.nordetec.dtticketing.ui;

public final class BuildConfig {
}
