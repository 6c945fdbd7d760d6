/*
 * Describes one node in a category tree, filled by Gson from the annotated keys or built from an
 * AdminSetting or GeneralDataEntity record. A node holds its display name and value, its child
 * categories, and separate lists for available, focus, non-focus and in-stock subsets. It also
 * holds the products under it and per-type inventory counts, which getDefaultInHandValue selects
 * by a type key. Equality and hashing use only the category name, ignoring case, so differently
 * cased names count as one category. Each list starts empty unless a setter or constructor
 * replaces it.
 */
package com.eltatia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Category
{
  /**
   * Gson reads and writes the id under the key "uid", not "id".
   */
  @SerializedName("uid")
  @Expose
  private String id;
  @SerializedName("CategoryName")
  @Expose
  private String CategoryName;
  @SerializedName("value")
  @Expose
  private String value;
  @SerializedName("addedBy")
  @Expose
  private String addedBy;
  @SerializedName("productList")
  @Expose
  private ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
  /**
   * Child categories sit under the JSON key "Child". Each child is itself a Category, so the tree
   * can nest to any depth.
   */
  @SerializedName("Child")
  @Expose
  private ArrayList<Category> Child = new ArrayList<>();
  @Expose
  private ArrayList<Category> availableCategoryList = new ArrayList<>();
  @Expose
  private ArrayList<Category> FocusCategoryList = new ArrayList<>();
  @Expose
  private ArrayList<Category> NonFocusCategoryList = new ArrayList<>();
  @Expose
  private ArrayList<DynamicFormContent> dynamicContentList = new ArrayList<>();
  private String navigateURL;
  private boolean isExpended;
  private boolean isFilled;
  /**
   * Defaults to an empty HashSet, so a repeated string is stored only once.
   */
  private Set<String> focusProductList = new HashSet<>();

  private boolean isInventoryViewVisible;
  @Expose
  private ArrayList<Category> inStockCategoryList = new ArrayList<>();
  /**
   * Per-type inventory totals, which default to 0 until set. getDefaultInHandValue reads one of
   * them by type key.
   */
  private int categoryInventoryCountInHand;
  private int categoryInventoryCountC1;
  private int categoryInventoryCountC2;
  private int categoryInventoryCountC3;
  private int categoryInventoryCountC4;
  private int categoryInventoryCountC5;
  private int categoryProductCount;
  private boolean isFocusCategory;
  private boolean isBrandAvailableNotSelected;

  public Category(String categoryName, String value, boolean isExpended)
  {
    CategoryName = categoryName;
    this.value = value;
    this.isExpended = isExpended;
  }

  public Category()
  {
  }

  /**
   * Maps an AdminSetting: the display name becomes the category name, the menu becomes the value
   * and the creator becomes addedBy.
   */
  public Category(AdminSetting adminSetting)
  {
    setCategoryName(adminSetting.getDisplayName());
    setValue(adminSetting.getMenu());
    setAddedBy(adminSetting.getCreatedBy());
    // navigateURL stays null when the setting's URL is empty or equals "00:00" in any case, so
    // callers can test it for null.
    if (CRMStringUtil.isNonEmptyStr(adminSetting.getNavigateURL()) && !adminSetting.getNavigateURL().equalsIgnoreCase("00:00"))
    {
      setNavigateURL(adminSetting.getNavigateURL());
    }
    isInventoryViewVisible = false;
    // The inventory view is shown only when a creator is set and is not "0". For example, "0" or
    // "" leaves it hidden, while "15" shows it.
    if (CRMStringUtil.isNonEmptyStr(adminSetting.getCreatedBy()) && !adminSetting.getCreatedBy().equalsIgnoreCase("0"))
    {
      isInventoryViewVisible = true;
    }
  }

  /**
   * Maps a GeneralDataEntity, turning its uid into the string id. Inventory visibility follows the
   * same addedBy rule as the AdminSetting constructor.
   */
  public Category(GeneralDataEntity generalDataEntity)
  {

    setId(String.valueOf(generalDataEntity.getUid()));
    setCategoryName(generalDataEntity.getName());
    setValue(generalDataEntity.getValue());
    setAddedBy(generalDataEntity.getAddedBy());
    isInventoryViewVisible = false;
    if (CRMStringUtil.isNonEmptyStr(generalDataEntity.getAddedBy()) && !generalDataEntity.getAddedBy().equalsIgnoreCase("0"))
    {
      isInventoryViewVisible = true;
    }
  }

  public ArrayList<DynamicFormContent> getDynamicContentList()
  {
    return dynamicContentList;
  }

  public void setDynamicContentList(ArrayList<DynamicFormContent> dynamicContentList)
  {
    this.dynamicContentList = dynamicContentList;
  }

  public boolean isFilled()
  {
    return isFilled;
  }

  public void setFilled(boolean filled)
  {
    isFilled = filled;
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getCategoryName()
  {
    return CategoryName;
  }

  public void setCategoryName(String categoryName)
  {
    CategoryName = categoryName;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public String getAddedBy()
  {
    return addedBy;
  }

  public void setAddedBy(String addedBy)
  {
    this.addedBy = addedBy;
  }

  public ArrayList<ProductVariantInventoryEntity> getProductList()
  {
    return productList;
  }

  public void setProductList(ArrayList<ProductVariantInventoryEntity> productList)
  {
    this.productList = productList;
  }

  /**
   * Returns the child list itself, not a copy, so the caller's edits change this node's tree.
   */
  public ArrayList<Category> getChildArrayList()
  {
    return Child;
  }

  public void setChild(ArrayList<Category> child)
  {
    Child = child;
  }

  public ArrayList<Category> getAvailableCategoryList()
  {
    return availableCategoryList;
  }

  public void setAvailableCategoryList(ArrayList<Category> availableCategoryList)
  {
    this.availableCategoryList = availableCategoryList;
  }

  public ArrayList<Category> getFocusCategoryList()
  {
    return FocusCategoryList;
  }

  public void setFocusCategoryList(ArrayList<Category> focusCategoryList)
  {
    FocusCategoryList = focusCategoryList;
  }

  public ArrayList<Category> getNonFocusCategoryList()
  {
    return NonFocusCategoryList;
  }

  public void setNonFocusCategoryList(ArrayList<Category> nonFocusCategoryList)
  {
    NonFocusCategoryList = nonFocusCategoryList;
  }

  @Override
  public String toString()
  {
    return getCategoryName();
  }

  @Override
  public boolean equals(Object obj)
  {
    // Two categories are equal when their names match ignoring case, for example "Drinks" and
    // "DRINKS".
    return getCategoryName().equalsIgnoreCase(((Category) Objects.requireNonNull(obj)).getCategoryName());
  }

  @Override
  public int hashCode()
  {
    // Computes the same 31-multiplier hash as String.hashCode, but over case-folded characters, so
    // names that are equal under equals hash alike. A null name hashes to 0.
    String name = getCategoryName();
    int hash = 0;
    if (name != null)
    {
      for (char c : name.toCharArray())
      {
        // Folding each char through upper and then lower case matches how equalsIgnoreCase
        // compares characters. For "Ab" the hash is 31*97+98 = 3105, the same as for "ab" or "AB".
        hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
      }
    }
    return hash;
  }

  public String getNavigateURL()
  {
    return navigateURL;
  }

  public void setNavigateURL(String navigateURL)
  {
    this.navigateURL = navigateURL;
  }

  public boolean isExpended()
  {
    return isExpended;
  }

  public void setExpended(boolean expended)
  {
    isExpended = expended;
  }

  public boolean isInventoryViewVisible()
  {
    return isInventoryViewVisible;
  }

  public void setInventoryViewVisible(boolean inventoryViewVisible)
  {
    isInventoryViewVisible = inventoryViewVisible;
  }

  /**
   * Uses the name as both the display name and the value, so value lookups match the label.
   */
  public Category(String categoryName)
  {
    setCategoryName(categoryName);
    setValue(categoryName);
  }

  /**
   * Stores the passed product and child lists as given, so the caller and this node share them.
   * Null arguments replace the default empty lists.
   */
  public Category(String CategoryName, ArrayList<ProductVariantInventoryEntity> productList, ArrayList<Category> Child)
  {
    this.CategoryName = CategoryName;
    this.productList = productList;
    this.Child = Child;
  }

  /**
   * Like the one-argument constructor, sets the value equal to the name, and also sets the initial
   * expanded state.
   */
  public Category(String CategoryName, boolean isExpended)
  {
    this.CategoryName = CategoryName;
    this.value = CategoryName;
    this.isExpended = isExpended;
  }

  public int getCategoryInventoryCountInHand()
  {
    return categoryInventoryCountInHand;
  }

  public void setCategoryInventoryCountInHand(int categoryInventoryCountInHand)
  {
    this.categoryInventoryCountInHand = categoryInventoryCountInHand;
  }

  public int getCategoryInventoryCountC1()
  {
    return categoryInventoryCountC1;
  }

  public void setCategoryInventoryCountC1(int categoryInventoryCountC1)
  {
    this.categoryInventoryCountC1 = categoryInventoryCountC1;
  }

  public int getCategoryInventoryCountC2()
  {
    return categoryInventoryCountC2;
  }

  public void setCategoryInventoryCountC2(int categoryInventoryCountC2)
  {
    this.categoryInventoryCountC2 = categoryInventoryCountC2;
  }

  public int getCategoryInventoryCountC3()
  {
    return categoryInventoryCountC3;
  }

  public void setCategoryInventoryCountC3(int categoryInventoryCountC3)
  {
    this.categoryInventoryCountC3 = categoryInventoryCountC3;
  }

  public int getCategoryInventoryCountC4()
  {
    return categoryInventoryCountC4;
  }

  public void setCategoryInventoryCountC4(int categoryInventoryCountC4)
  {
    this.categoryInventoryCountC4 = categoryInventoryCountC4;
  }

  public int getCategoryInventoryCountC5()
  {
    return categoryInventoryCountC5;
  }

  public void setCategoryInventoryCountC5(int categoryInventoryCountC5)
  {
    this.categoryInventoryCountC5 = categoryInventoryCountC5;
  }

  public int getCategoryProductCount()
  {
    return categoryProductCount;
  }

  public void setCategoryProductCount(int categoryProductCount)
  {
    this.categoryProductCount = categoryProductCount;
  }

  public boolean isFocusCategory()
  {
    return isFocusCategory;
  }

  public void setFocusCategory(boolean focusCategory)
  {
    isFocusCategory = focusCategory;
  }

  public boolean isBrandAvailableNotSelected()
  {
    return isBrandAvailableNotSelected;
  }

  public void setBrandAvailableNotSelected(boolean brandAvailableNotSelected)
  {
    isBrandAvailableNotSelected = brandAvailableNotSelected;
  }

  public Set<String> getFocusProductList()
  {
    return focusProductList;
  }

  public void setFocusProductList(Set<String> focusProductList)
  {
    this.focusProductList = focusProductList;
  }

  public ArrayList<Category> getInStockCategoryList()
  {
    return inStockCategoryList;
  }

  public void setInStockCategoryList(ArrayList<Category> inStockCategoryList)
  {
    this.inStockCategoryList = inStockCategoryList;
  }

  // Unknown inventory types fall back to the in-hand count
  public int getDefaultInHandValue(String targetValue)
  {
    // targetValue must be non-null because toLowerCase is called on it. Matching ignores case, so
    // "C2" and "c2" both return the C2 count, while "" or "hand" return the in-hand count.
    int position;
    switch (targetValue.toLowerCase())
    {
      case "c1":
        position = getCategoryInventoryCountC1();
        break;

      case "c2":
        position = getCategoryInventoryCountC2();
        break;
      case "c3":
        position = getCategoryInventoryCountC3();
        break;
      case "c4":
        position = getCategoryInventoryCountC4();
        break;
      case "c5":
        position = getCategoryInventoryCountC5();
        break;
      default:
        position = getCategoryInventoryCountInHand();
        break;
    }
    return position;
  }
}
