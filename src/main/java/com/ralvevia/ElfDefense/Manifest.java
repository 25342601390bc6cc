/*
 * Holds the package-qualified permission name used for C2D messages.
 */
package com.ralvevia.ElfDefense;

public final class Manifest
{ 
    public static final class permission
	{
        public static final String C2D_MESSAGE = "com.ralvevia.ElfDefense.permission.C2D_MESSAGE"; 
	}   
}
