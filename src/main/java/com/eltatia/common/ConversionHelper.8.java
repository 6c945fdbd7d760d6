package com.eltatia.common;

import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.SMSTemplats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn server JSON into the app's bean lists. No method here throws a
 * JSONException to the caller. Each returns whatever rows were built before a failure.
 */
public class ConversionHelper {
	/**
	 * Reads the "AddressList" rows under "Company". The catch only covers JSONException, so a null
	 * clientForm raises NullPointerException to the caller. A missing or null "Company" gives an
	 * empty list.
	 */
	public static List<DynamicFormBean> getDynamicAddressFormClientData(JSONObject clientForm) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			// isNull is true both for an absent key and for an explicit JSON null, so both skip
			// parsing.
			if (clientForm.has("Company") && !clientForm.isNull("Company")) {
				JSONObject jb = clientForm.getJSONObject("Company");
				// Only presence is checked here. An explicit null "AddressList" makes getJSONArray
				// throw, and the outer catch then returns an empty list.
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						// All nine keys below are required. One missing key throws, ends the whole
						// loop, and returns only the rows added before this one.
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						// Keys are matched exactly, so "lableId" must stay in this spelling and
						// case.
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						// This inner try is scoped to GeneralData alone, so bad GeneralData never
						// drops the row itself.
						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								// Every entry needs all eight keys. One missing key abandons the
								// partly filled list in favour of the placeholder below.
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);

								}
								// Not called when GeneralData is absent or null, so the bean keeps
								// whatever value it had at construction.
								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							// Placeholder list with one entry. Only Id, Name, GroupName and Value
							// are set to empty strings. Action, AddedBy, Company_Id and
							// DisplayOrder are left unset.
							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);
							dyb.setGeneralData(generalDataList);

						}
						// Reached on both the success and placeholder paths, so the row count
						// follows the number of AddressList entries parsed before any top-level
						// failure.
						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Same parsing and failure rules as the Company variant, but reads the object under "Lead".
	 */
	public static List<DynamicFormBean> getDynamicAddressFormLeadData(JSONObject clientForm) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			if (clientForm.has("Lead") && !clientForm.isNull("Lead")) {
				JSONObject jb = clientForm.getJSONObject("Lead");
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);
								}
								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);
							dyb.setGeneralData(generalDataList);

						}
						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Same parsing and failure rules as the Company variant, but reads the object under
	 * "Candidate".
	 */
	public static List<DynamicFormBean> getDynamicAddressFormCandidateData(JSONObject clientForm, boolean from) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			if (clientForm.has("Candidate") && !clientForm.isNull("Candidate")) {
				JSONObject jb = clientForm.getJSONObject("Candidate");
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);

								}

								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);

							dyb.setGeneralData(generalDataList);

						}

						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Builds one GraphColumnName per "GraphData" entry. A null argument or a missing "GraphData"
	 * is swallowed by the outer catch without a trace and gives an empty list.
	 */
	public static List<GraphColumnName> gettingXAxisTotalOrderZonePie(JSONObject jsonObject1) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			// Failures here land in the silent outer catch. Failures inside the loop land in the
			// inner catch, which prints the trace and keeps the entries already added.
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					// An absent or null field leaves that property unset rather than stopping the
					// loop.
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					// The year key is lower case while "Month" is capitalised, and both are
					// matched exactly.
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * Paired with the X-axis parser over the same "GraphData" array. Both add one object per
	 * entry, so the two lists line up by index as long as neither loop stops early.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalOrderZonePie(JSONObject jsonObject1) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						// The server key "TotalValue" is stored through setTotalamount.
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * Same behaviour as the pie X-axis parser. Only the method name differs.
	 */
	public static List<GraphColumnName> gettingXAxisTotalOrderZoneColumn(JSONObject jsonObject1) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * Same behaviour as the pie Y-axis parser, and meant to line up by index with the matching
	 * X-axis list.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalOrderZoneColumn(JSONObject jsonObject1) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	public static List<GraphColumnName> gettingXAxisTotalSaleZoneColumn(JSONObject jsonObject1) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	public static List<Columnvalue> gettingYAxisValueTotalSaleZoneColumn(JSONObject jsonObject1) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	public static List<GraphColumnName> gettingXAxisTotalSaleZonePie(JSONObject jsonObject1) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	public static List<Columnvalue> gettingYAxisValueTotalSaleZonePie(JSONObject jsonObject1) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	public static List<GraphColumnName> gettingXAxisAttendancePie(JSONObject jsonObject1) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	public static List<Columnvalue> gettingYAxisValueAttendancePie(JSONObject jsonObject1) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = jsonObject1.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * All three keys are required on every template. A null array or the first missing key ends
	 * parsing and returns the templates collected so far.
	 */
	public static List<SMSTemplats> gettingSMSTemplate(JSONArray jsonArray) {
		ArrayList<SMSTemplats> smsList = new ArrayList<SMSTemplats>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				SMSTemplats smsTemp = new SMSTemplats();
				smsTemp.setTemplateName(jo.getString("TemplateName"));
				smsTemp.setTemplateType(jo.getString("TemplateType"));
				// The key is spelled "Contant" and must match the server payload exactly.
				smsTemp.setContant(jo.getString("Contant"));
				smsList.add(smsTemp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return smsList;
	}

	/**
	 * A null array is caught and gives an empty list. Any failure returns the entries built before
	 * it.
	 */
	public static List<FunnelData> gettingFunnelGraphData(JSONArray json) {
		ArrayList<FunnelData> list = new ArrayList<FunnelData>();
		try {

			for (int i = 0; i < json.length(); i++) {

				JSONObject object = json.getJSONObject(i);
				FunnelData fun = new FunnelData();
				// This uses the key "Totalamount", unlike the graph parsers, which read
				// "TotalValue". An absent or null value leaves the field unset.
				if (!object.isNull("Totalamount")) {
					fun.setTotalamount((object.getString("Totalamount")));
				}
				if (!object.isNull("CommEvent")) {
					fun.setCommEvent((object.getString("CommEvent")));
				}

				list.add(fun);

			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
		return list;
	}

}
