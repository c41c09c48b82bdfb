package com.elvevan.android.push_lite.repo.location;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) source of the device's location, which the app may
 * hand to the library; the app hands none, and the library's calls use none of its members.
 */
public interface LocationProvider {
}
