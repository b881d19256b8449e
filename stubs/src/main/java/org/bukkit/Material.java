// Stand-in for the Paper API: the materials the plug-in and the stand-in world use.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, BOOK, GOLD_INGOT, DIAMOND, IRON_INGOT, ICE, BREEZE_ROD, IRON_BLOCK, FEATHER,
    SCULK_SENSOR, LEATHER_BOOTS, STICK, FLINT, COMPASS, REDSTONE, DRAGON_BREATH, MAGMA_CREAM, BUNDLE,
    STONE_PICKAXE, TOTEM_OF_UNDYING, MACE, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
