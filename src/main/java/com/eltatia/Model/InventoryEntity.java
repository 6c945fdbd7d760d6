/*
 * Holds one inventory record for a product variant, with every quantity kept as a String. The
 * variant id and the minimum inventory each have two getter/setter pairs that read and write the
 * same field, so either name can be used.
 */
package com.eltatia.Model;

public class InventoryEntity
{
  private String Product_Id;
  private String Variant_Id;
  private String Inventory;
  /**
   * Starts at "0" so a record whose minimum is never set still reports a value.
   */
  private String MinInventory = "0";
  private String inventoryType;

  @Override
  public String toString()
  {
    // Returns the product id, which is null until set.
    return Product_Id;
  }

  public String getProduct_Id()
  {
    return Product_Id;
  }

  public void setProduct_Id(String product_Id)
  {
    Product_Id = product_Id;
  }

  public String getVariantId() { return Variant_Id; }

  public void setVariantId(String Variant_Id) { this.Variant_Id = Variant_Id; }

  public String getInventory()
  {
    return Inventory;
  }

  public void setInventory(String inventory)
  {
    Inventory = inventory;
  }

  public String getVariant_Id()
  {
    return Variant_Id;
  }

  public void setVariant_Id(String variant_Id)
  {
    Variant_Id = variant_Id;
  }

  public String getMinimumInventory()
  {
    return MinInventory;
  }

  public void setMinimumInventory(String minimumInventory)
  {
    MinInventory = minimumInventory;
  }

  public String getMinInventory()
  {
    return MinInventory;
  }

  public void setMinInventory(String minInventory)
  {
    MinInventory = minInventory;
  }

  public String getInventoryType()
  {
    return inventoryType;
  }

  public void setInventoryType(String inventoryType)
  {
    this.inventoryType = inventoryType;
  }
}
