package com.ralvevia.ElfDefense;

/**
 * Declares a tower that adds nothing to the behaviour it inherits from Tower.
 */
class ElfTowerMagicArcher extends Tower{

}
