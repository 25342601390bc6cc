/*
 * Pairs an integer ID with a TSprite reference.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSprite;

class GImage
{
	int ID;
	TSprite ptSpr;
}
