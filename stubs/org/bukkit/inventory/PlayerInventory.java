// Stand-in for the Bukkit API's PlayerInventory: the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack mainHand = new ItemStack(Material.AIR, 1);

    public PlayerInventory() {
        super(41);
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        // A null is kept, unlike Bukkit, which stores air.
        mainHand = item;
    }
}
