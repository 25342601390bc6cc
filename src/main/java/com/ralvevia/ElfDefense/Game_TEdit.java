/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.ralvevia.ElfDefense;

class Game_TEdit
{
}
