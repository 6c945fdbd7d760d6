package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import java.util.Map;

public class CRMDynamicView
{
	/**
	 * Builds a card with a bold title and the client's details. If client is null, the card is
	 * returned with nothing added.
	 */
	public static CardView addDynamicView(Activity appCompatActivity, int titleID, ClientEntity client, GeneralDao generalDao)
	{
		CardView cardView = cardView(appCompatActivity);
		if (client != null)
		{
			LinearLayout containerLinearLayout = cardView.findViewById(R.id.linear_layout);
			TextView textView = textView(appCompatActivity);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			textView.setText(titleID);
			
			containerLinearLayout.addView(textView);
			
			TextView clientDetailTextView = textView(appCompatActivity);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(client.getClientId()).append("-").append(client.getClientName()).append(" (").append(client.getClientType()).append(CRMStringUtil.isNonEmptyStr(client.getContactType()) ? " - " + client.getContactType() : "").append(")\n").append(client.getFullAddress()).append("\n");
			
			// The client id is passed as both arguments of the address lookup.
			AddressBean addressBean = generalDao.getAddressBean(client.getClientId(), client.getClientId());
			if (addressBean != null)
			{
				if (CRMStringUtil.isNonEmptyStr(addressBean.getCategory()))
				{
					stringBuilder.append("Category : ").append(addressBean.getCategory()).append("\n");
				}
				if (CRMStringUtil.isNonEmptyStr(addressBean.getZone()))
				{
					// No line break is added after the zone, so the status line below supplies its
					// own.
					stringBuilder.append("Zone : ").append(addressBean.getZone());
				}
			}
			// Inactive clients get their status appended, and both texts are greyed out.
			if (CRMStringUtil.isNonEmptyStr(client.getClientStatus()) && client.getClientStatus().equalsIgnoreCase("inactive"))
			{
				stringBuilder.append("\n").append(client.getClientStatus());
				textView.setTextColor(Color.GRAY);
				clientDetailTextView.setTextColor(Color.GRAY);
			}
			clientDetailTextView.setText(stringBuilder.toString());
			containerLinearLayout.addView(clientDetailTextView);
		}
		return cardView;
	}
	
	/**
	 * Does nothing unless the order has a unit type selection. When tv_total_weight is null,
	 * quantity and weight share tvUnitSelectionTypeDescription. Otherwise the weight goes to
	 * tv_total_weight.
	 */
	public static void showUnitTypeSelectionWithWeightMeasure(TextView tvUnitSelectionTypeDescription, TextView tv_total_weight, TextView unitTypeSelectionValue, Order order)
	{
		if (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelection()))
		{
			StringBuilder sbDESC = new StringBuilder();
			StringBuilder sbDESCValueForOtherUses = new StringBuilder();
			long unitTypeTotalQuantity = 0;

			unitTypeTotalQuantity = order.getQuantity();
			sbDESC.append(" Total Quantity ").append(" = ").append(order.getQuantity()).append(" ");
			if (order.getQuantity() > 1)
			{
				// When the multiplication factor is 1, the unit type name is pluralised with "s".
				// Otherwise the default name or "Pieces" is used.
				sbDESC.append(order.getUnitTypeValueMultipleCation() == 1 ? order.getUnitTypeSelection() + "s" : (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelectionDefault()) ? order.getUnitTypeSelectionDefault() + "s" : "Pieces "));
			}
			else
			{
				sbDESC.append(order.getUnitTypeValueMultipleCation() == 1 ? order.getUnitTypeSelection() : (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelectionDefault()) ? order.getUnitTypeSelectionDefault() : "Piece "));
			}
			if (tv_total_weight != null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
				tvUnitSelectionTypeDescription.setPadding(0, 0, 10, 0);
				// Clearing the builder after the quantity is shown means tv_total_weight gets only
				// the weight or volume part. Without it, both parts would end up in the second
				// view.
				sbDESC.delete(0, sbDESC.length());
			}
			else
			{
				sbDESC.append("\n");
			}
			if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
			{
				// The quantity is multiplied by the per-unit measure in long arithmetic. For
				// example, 3 units of 500 gram gives 1500, which is shown as "1 Kg 500 Gram".
				long total = unitTypeTotalQuantity * order.getWeightMeasureTypeValue();
				if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					long remainder = total % 1000;
					if (remainder == 0)
					{
						long kgValue = total / 1000;
						// Whole kilograms of 1000 or more are shown as metric tonnes in double
						// form. For example, 2,000,000 gram becomes 2000 Kg, which is shown as
						// "2.0 MT".
						if (kgValue >= 1000)
						{
							sbDESC.append(kgValue / 1000.0).append(" MT");
							sbDESCValueForOtherUses.append(kgValue / 1000.0).append(" MT");
						}
						else
						{
							sbDESC.append(kgValue).append(" Kg");
							sbDESCValueForOtherUses.append(kgValue).append(" Kg");
						}
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" Kg ").append(remainder).append(" Gram");
							sbDESCValueForOtherUses.append(quotient).append(" Kg ").append(remainder).append(" Gram");
						}
						else
						{
							sbDESC.append(total).append(" Gram");
							sbDESCValueForOtherUses.append(total).append(" Gram");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					// For example, a total of 1500 Kg is shown as "1.5 MT", while 999 Kg stays in
					// Kg.
					if (total >= 1000)
					{
						sbDESC.append(total / 1000.0).append(" MT");
						sbDESCValueForOtherUses.append(total / 1000.0).append(" MT");
					}
					else
					{
						sbDESC.append(total).append(" Kg");
						sbDESCValueForOtherUses.append(total).append(" Kg");
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
				{
					sbDESC.append(" Total Volume").append(" = ");
					long remainder = total % 1000;
					if (remainder == 0)
					{
						sbDESC.append(total / 1000).append(" L");
						sbDESCValueForOtherUses.append(total / 1000).append(" L");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" L ").append(remainder).append(" Ml");
							sbDESCValueForOtherUses.append(quotient).append(" L ").append(remainder).append(" Ml");
						}
						else
						{
							sbDESC.append(total).append(" ml");
							sbDESCValueForOtherUses.append(total).append(" ml");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					sbDESC.append(total).append(" L");
					sbDESCValueForOtherUses.append(total).append(" L");
				}
				else
				{
					// Any other unit is printed as "<total> <unit>" with no label, so the text has
					// no "Total Weight" or "Total Volume" prefix.
					sbDESC.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
					sbDESCValueForOtherUses.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
				}
			}
			if (tv_total_weight == null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
			}
			else if (sbDESC.length() > 0)
			{
				tv_total_weight.setText(sbDESC.toString());
				tv_total_weight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tv_total_weight.setVisibility(View.VISIBLE);
			}
			// The order's value is overwritten only when a weight or volume text was built.
			// Otherwise the value it already had stays.
			if (CRMStringUtil.isNonEmptyStr(sbDESCValueForOtherUses.toString()) && sbDESCValueForOtherUses.length() > 0)
			{
				order.setWeightMeasureTypeSelectionValue(sbDESCValueForOtherUses.toString());
			}
		}
	}
	
	
	public static void showUnitTypeSelectionWithWeightMeasure(TextView tvUnitSelectionTypeDescription, TextView tv_total_weight, TextView unitTypeSelectionValue, OrderOnlineBean order)
	{
		if (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelection()))
		{
			StringBuilder sbDESC = new StringBuilder();
			StringBuilder sbDESCValueForOtherUses = new StringBuilder();
			long unitTypeTotalQuantity = 0;
			unitTypeTotalQuantity = order.getQuantity();
			// This variant always says "Piece", whatever the quantity. Its gram and Kg branches
			// never switch to MT.
			sbDESC.append(" Total Quantity ").append(" = ").append(order.getQuantity()).append(" ").append(" Piece ");
			if (tv_total_weight != null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
				tvUnitSelectionTypeDescription.setPadding(0, 0, 10, 0);
				sbDESC.delete(0, sbDESC.length());
			}
			else
			{
				sbDESC.append("\n");
			}
			if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
			{
				// For example, 4 units of 250 ml gives a total of 1000, which is shown as "1 L".
				long total = unitTypeTotalQuantity * order.getWeightMeasureTypeValue();
				if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					long mod = total % 1000;
					if (mod == 0)
					{
						sbDESC.append(total / 1000).append(" Kg");
						sbDESCValueForOtherUses.append(total / 1000).append(" Kg");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" Kg ").append(mod).append(" Gram");
							sbDESCValueForOtherUses.append(quotient).append(" Kg ").append(mod).append(" Gram");
						}
						else
						{
							sbDESC.append(total).append(" Gram");
							sbDESCValueForOtherUses.append(total).append(" Gram");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
				{
					// The line break is added even after the builder was cleared, so the
					// tv_total_weight text begins with a line break in this branch.
					sbDESC.append("\n");
					sbDESC.append(" Total Weight").append(" = ");
					sbDESC.append(total).append(" Kg");
					sbDESCValueForOtherUses.append(total).append(" Kg");
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					long mod = total % 1000;
					if (mod == 0)
					{
						sbDESC.append(total / 1000).append(" L");
						sbDESCValueForOtherUses.append(total / 1000).append(" L");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" L ").append(mod).append(" Ml");
							sbDESCValueForOtherUses.append(quotient).append(" L ").append(mod).append(" Ml");
						}
						else
						{
							sbDESC.append(total).append(" ml");
							sbDESCValueForOtherUses.append(total).append(" ml");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					sbDESC.append(total).append(" L");
					sbDESCValueForOtherUses.append(total).append(" L");
				}
				else
				{
					sbDESC.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
					sbDESCValueForOtherUses.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
				}
			}
			if (tv_total_weight == null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
			}
			else if (sbDESC.length() > 0)
			{
				tv_total_weight.setText(sbDESC.toString());
				tv_total_weight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tv_total_weight.setVisibility(View.VISIBLE);
			}
			if (CRMStringUtil.isNonEmptyStr(sbDESCValueForOtherUses.toString()) && sbDESCValueForOtherUses.length() > 0)
			{
				order.setWeightMeasureTypeSelectionValue(sbDESCValueForOtherUses.toString());
			}
		}
	}
	
	/**
	 * Returns the weight or volume text for unitTypeValue units. It fills the order's measure type
	 * and value from the product's first measure entry when they are unset. If there is still no
	 * measure type, it returns an empty string.
	 */
	public static String calculatedItemWeight(Order order, int unitTypeValue)
	{
		StringBuilder sb = new StringBuilder();
		if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getWeightMeasure()))
		{
			String weightMeasure = order.getProductVariantInventoryEntity().getWeightMeasure();
			// The measure string is a ';'-separated list of "unit-value" entries, and any trailing
			// ';' is dropped before splitting. Only the first entry is used.
			String[] weightMeasureSplit = weightMeasure.endsWith(";") ? weightMeasure.substring(0, order.getProductVariantInventoryEntity().getWeightMeasure().length() - 1).split(";") : weightMeasure.split(";");
			if (weightMeasureSplit.length > 0)
			{
				String[] values = weightMeasureSplit[0].split("-");
				if (CRMStringUtil.isEmptyStr(order.getWeightMeasureTypeSelection()))
				{
					order.setWeightMeasureTypeSelection(values[0]);
				}
				// A value of 0 counts as unset, so a measure value the order already has is kept.
				// values[1] must exist and be an integer, or parsing throws.
				if (order.getWeightMeasureTypeValue() == 0)
				{
					order.setWeightMeasureTypeValue(Integer.parseInt(values[1]));
				}
			}
		}
		int unityTypeSelectionSum = 0;
		// Unlike the display methods, this uses int arithmetic. For example, 250 gram times 6
		// units gives 1500, which is shown as "1 Kg 500 Gram".
		unityTypeSelectionSum = order.getWeightMeasureTypeValue() * unitTypeValue;
		if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
		{
			if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
			{
				int mod = unityTypeSelectionSum % 1000;
				if (mod == 0)
				{
					sb.append(unityTypeSelectionSum / 1000).append(" Kg");
				}
				else
				{
					int quotient = unityTypeSelectionSum / 1000;
					if (quotient > 0)
					{
						sb.append(quotient).append(" Kg ").append(mod).append(" Gram");
					}
					else
					{
						sb.append(unityTypeSelectionSum).append(" Gram");
					}
				}
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
			{
				sb.append(unityTypeSelectionSum).append(" Kg");
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
			{
				int mod = unityTypeSelectionSum % 1000;
				if (mod == 0)
				{
					sb.append(unityTypeSelectionSum / 1000).append(" L");
				}
				else
				{
					int quotient = unityTypeSelectionSum / 1000;
					if (quotient > 0)
					{
						sb.append(quotient).append(" L ").append(mod).append(" Ml");
					}
					else
					{
						sb.append(unityTypeSelectionSum).append(" ml");
					}
				}
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
			{
				sb.append(unityTypeSelectionSum).append(" L");
			}
			else
			{
				sb.append(unityTypeSelectionSum).append(" ").append(order.getWeightMeasureTypeSelection());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns true as soon as a required answer or required attachment is missing anywhere in this
	 * node's children. Radio groups store the chosen option's dynamic id as a string in
	 * firstValueHashMap.
	 */
	public static boolean isNotRequiredSubmitted(ActivityDynamicWorkFlow activityDynamicWorkFlow, Map<Integer, String> firstValueHashMap, Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic)
	{
		if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio"))
		{
			String value = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
			if (CRMStringUtil.isNonEmptyStr(value))
			{
				for (ActivityDynamicWorkFlow childActivityDynamicWorkFlow : activityDynamicWorkFlow.getChild())
				{
					// The stored value must parse as an integer. Only the chosen option is checked
					// recursively.
					if (Integer.parseInt(value) == childActivityDynamicWorkFlow.getDynamicId())
					{
						boolean b = isNotRequiredSubmitted(childActivityDynamicWorkFlow, firstValueHashMap, depthValueResultActivityDynamic);
						if (b)
						{
							return b;
						}
					}
					// Attachments are checked for every option, not only the chosen one.
					if (CRMDynamicView.checkFIleUploadOrNot(childActivityDynamicWorkFlow, firstValueHashMap))
					{
						return true;
					}
				}
			}
			else
			{
				// A radio group with no selection always counts as not submitted.
				return true;
			}
		}
		else if (activityDynamicWorkFlow.getChild() != null)
		{
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow2 : activityDynamicWorkFlow.getChild())
			{
				if (activityDynamicWorkFlow2.getChild() != null && activityDynamicWorkFlow2.getChild().size() > 0 && activityDynamicWorkFlow2.getChild().get(0).getDataType().equalsIgnoreCase("radio"))
				{
					String value = firstValueHashMap.get(activityDynamicWorkFlow2.getDynamicId());
					if (CRMStringUtil.isNonEmptyStr(value))
					{
						for (ActivityDynamicWorkFlow childActivityDynamicWorkFlow : activityDynamicWorkFlow2.getChild())
						{
							if (Integer.parseInt(value) == childActivityDynamicWorkFlow.getDynamicId())
							{
								// This re-enters with the radio group itself, so the first branch
								// handles the chosen option.
								boolean b = isNotRequiredSubmitted(activityDynamicWorkFlow2, firstValueHashMap, depthValueResultActivityDynamic);
								if (b)
								{
									return b;
								}
							}
							if (CRMDynamicView.checkFIleUploadOrNot(childActivityDynamicWorkFlow, firstValueHashMap))
							{
								return true;
							}
						}
					}
					else
					{
						return true;
					}
				}
				else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow2.getIsRequired()) && activityDynamicWorkFlow2.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow2.getValidationType()) && activityDynamicWorkFlow2.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					// Evaluated as (A && B) || C. The field is missing when it has no first value
					// and no depth result under its own or its parent's id, or when its required
					// attachments are missing. If it is the parent's only child, a first value
					// stored under the parent id also counts as an answer.
					if ((firstValueHashMap.size() == 0 || (activityDynamicWorkFlow.getChild().size() > 1 ? !firstValueHashMap.containsKey(activityDynamicWorkFlow2.getDynamicId()) : (!firstValueHashMap.containsKey(activityDynamicWorkFlow2.getDynamicId()) && !firstValueHashMap.containsKey(activityDynamicWorkFlow2.getParentId()))))
							&& (depthValueResultActivityDynamic.size() == 0 || (!depthValueResultActivityDynamic.containsKey(activityDynamicWorkFlow2.getDynamicId()) && !depthValueResultActivityDynamic.containsKey(activityDynamicWorkFlow2.getParentId())))
							|| checkFIleUploadOrNot(activityDynamicWorkFlow2, firstValueHashMap))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Returns true when a required file, image or liveimage child of this node has no value. It
	 * returns false when the node has no children or no such child is missing.
	 */
	public static boolean checkFIleUploadOrNot(ActivityDynamicWorkFlow childImageActivityDynamicWorkFlow, Map<Integer, String> firstValueHashMap)
	{
		if (childImageActivityDynamicWorkFlow.getChild() != null)
		{
			// This counts all required attachment children, so the parent's comma list can be
			// checked against it below.
			int checkValue = 0;
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow : childImageActivityDynamicWorkFlow.getChild())
			{
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")))
					{
						checkValue = checkValue + 1;
					}
				}
			}
			// Only the first required attachment without its own value decides the result
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow : childImageActivityDynamicWorkFlow.getChild())
			{
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")))
					{
						if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId()))
						{
							String attachmentText = "";
							if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId()))
							{
								attachmentText = firstValueHashMap.get(activityDynamicWorkFlow.getParentId());
							}
							// Attachments may be recorded as a comma-separated list under the
							// parent id. The result is missing when that list is absent, lacks
							// this child's id, or has fewer entries than the required count. For
							// example, 3 required and "12,15" gives 2 < 3, so the result is true.
							return !CRMStringUtil.isNonEmptyStr(attachmentText) || !attachmentText.contains(String.valueOf(activityDynamicWorkFlow.getDynamicId())) || attachmentText.split(",").length < checkValue;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * tv_activity_type must have a hint, since its text is passed to the popup. The chosen value
	 * is stored both in firstValueHashMap and in the shared EltaTiaConstants.valueHashMap.
	 */
	public static void showActivityTypeValue(AppCompatActivity appCompatActivity, TextView tv_activity_type, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick)
	{
		showDynamicPopup(CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getGeneralDataName(activityDynamicWorkFlow.getGroupName()), appCompatActivity, tv_activity_type, new OnDialogClick()
		{
			@Override
			public void onSubmitClick(Object value, int value_id)
			{
				firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), value.toString());
				// Only nodes whose action is "title" notify onDynamicClick.
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("title"))
				{
					onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, tv_activity_type, null);
				}
				EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), value.toString());
			}
			
			@Override
			public void onDismiss(int value)
			{
			
			}
		}, tv_activity_type.getHint().toString(), "");
	}
}
