// Replacement of Fast Android Networking's request priority.
package com.androidnetworking.common;

public enum Priority { HIGH }
