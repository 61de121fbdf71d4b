package com.bravobex.pokemongo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
