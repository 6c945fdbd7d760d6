/*
 * Holds one client or contact record for an Android app as a flat set of mostly String fields,
 * each exposed through a plain getter and setter that does no validation or conversion. The record
 * can cross Android component boundaries as a Parcelable. writeToParcel writes the scalar and
 * boolean fields in one fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence. The three list fields are not part of that
 * sequence. Records sort in descending string order of their custom client id, and toString gives
 * the client name.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements Parcelable so the record can be passed through a Parcel, and Comparable so lists of
 * records can be sorted. The ordering is not consistent with equals, which is inherited from
 * Object. Two distinct records with the same custom client id compare as 0 yet are not equal, so a
 * sorted set would keep only one of them.
 */
public class MyDataBean implements Parcelable, Comparable<MyDataBean> {
    /**
     * Fields from here through CheckIn start as empty text, or "0" for the client id and address
     * count. These starting values hold only for records made with the no-argument constructor.
     * The Parcel constructor overwrites every one of them with whatever was written, and that may
     * be null.
     */
    private String Referedclient = "";
    private String Coord = "";
    private String SessionId = "";
    private String NodeKey = "";
    private String nextDate = "";
    private String DataName = "";
    private String Client_Name = "";
    private String FolderName = "";
    private String LabelList = "";
    private String Phone1 = "";
    private String Address = "";
    private String StrAddressList = "";
    private String StrContactList = "";
    private String Email_Address = "";
    private String Location = "";
    /**
     * Starts as "0" rather than empty text, so a fresh record carries a zero id in text form until
     * a setter or a parcel replaces it.
     */
    private String Client_Id = "0";
    private String VisitCount = "";
    /**
     * Also starts as "0". It is a count held as text, so any arithmetic or numeric comparison on
     * it needs a conversion first.
     */
    private String AddressCount = "0";
    private String Speciality = "";
    private String Degree = "";
    private String Function = "";
    private String Fax = "";
    private String ContactType = "";
    private String O_CreatedYear = "";
    private String O_CreatedBy = "";
    private String Current_Location = "";
    private String TotalExperience = "";
    private String LastVisit = "";
    private String RelevantExperience = "";
    private String Skills = "";
    private String MaritalStatus = "";
    private String Gender = "";
    private String CommunicationSkills = "";
    private String PresentationSkills = "";
    private String ResionToChange = "";
    private String HeighestQualification = "";
    private String Info1 = "";
    private String Info2 = "";
    private String Info3 = "";
    private String Info4 = "";
    private String OverallRemark = "";
    private String Client_Type = "";
    private String Email_Address2 = "";
    private String Phone2 = "";
    private String ListOfBrandsSells = "";
    private String NoOfProductsSells = "";
    private String NumberOfRetailersServiced = "";
    private String BNPBRange = "";
    private String Region = "";
    private String ClientSource = "";
    private String ClientSourceName = "";
    private String Reference = "";
    private String ClientStage = "";
    private String ContactCategory = "";
    private String Remarks = "";
    private String CreatedTime = "";
    private String CustomClientId = "";
    private String VisitingImage = "";
    private String CheckIn = "";
    /**
     * One of only two int fields, the other being Id. It defaults to 0 and travels through the
     * parcel with writeInt and readInt, not as text.
     */
    private int Created_By;
    /**
     * Fields from here on have no initializer. They are null on a record from the no-argument
     * constructor until a setter or the parcel gives them a value.
     */
    private String CurrentBasicSalary;
    private String CurrentConveyanceSalary;
    private String CurrentPF;
    private String ExpectedBasicSalary;
    private String ExpectedConveyanceSalary;
    private String ExpectedPF;
    private String Client_Type1;
    private String c;
    private String ProductId;
    private String Status;
    private String StageStatus;
    private String JobTitle;
    private String Beats;
    /**
     * Both counts are kept as text, like AddressCount, so numeric use needs a conversion and a
     * null or empty value has to be handled before converting.
     */
    private String TotalCount;
    private String PageCount;
    /**
     * An int that defaults to 0. In the parcel it sits between VisitingImage and Filter, not at
     * its declared position.
     */
    private int Id;
    private String Filter;
    private String History;
    private String Rating;
    private String AddressImage;
    private String distance;
    private String distanceTime;
    /**
     * Coordinates are held as text, not as numbers, so nothing here checks their range or format.
     */
    private String latitude;
    private String longitude;
    private String Next_Event;
    private String description;
    private String Flag;
    private String Job_ID;
    private String ActivityType;
    private String filterEmp;
    private String Emp_Id;
    private String ActiveNode;
    private String dispositionStatus;
    private String dispositionStageStatus;
    private String ClientLabel;
    private String ClientStatus;
    private String ClientDivision;
    private String OTP_Verified;
    private String OTP_VerifiedBy;
    private String OTP_VerifiedDate;
    private String State;
    private String City;
    private String Parent_Id;
    private String LastOrder;
    private String LastSale;
    /**
     * Three independent selection flags, all false by default. Each is parceled as one byte, in
     * the order CheckSelect, CheckSelected, IsSelected.
     */
    private boolean CheckSelect;
    private boolean CheckSelected;
    private boolean IsSelected;
    private String beatSchedule;
    private String Credit_Limit;

    private String ViewType;

    private String OTP_VerifiedDate1;

    /**
     * Two fields share one declaration and both start as null. They fill the fourth- and
     * third-last slots of the parcel, with KYC_Status written and read before Agreement.
     */
    private String KYC_Status,Agreement;
    /**
     * These two fill the last two parcel slots, Visit_Day before Visit_frequency.
     */
    private String Visit_Day,Visit_frequency;

    /**
     * None of the three lists is written to or read from a parcel. A record rebuilt from a parcel
     * therefore has all three as null, whatever lists the sender held.
     */
    private List<AddressBean> AddressList;
    private List<EmailDataBean> EmailIdBeen;
    private List<ContactDataBean> ContactList;

    /**
     * Referedclient is the first value in the parcel sequence. Its getter and setter pass the
     * field through unchanged, null included.
     */
    public String getReferedclient() {
        return Referedclient;
    }

    public void setReferedclient(String referedclient) {
        Referedclient = referedclient;
    }

    /**
     * A record built here gets its values only from the field initializers and later setter calls.
     * Early text fields start empty, later ones null, and the lists stay null until set.
     */
    public MyDataBean() {
    }

    /**
     * Rebuilds a record by reading fields in exactly the order writeToParcel writes them. Parcel
     * stores no field names, so a read out of step with its write shifts every later value into
     * the wrong field, or misreads an int or byte as text. For example, Created_By is the 23rd
     * value read, between Fax and ContactType, which matches its 23rd slot in writeToParcel even
     * though it is declared much lower.
     */
    protected MyDataBean(Parcel in) {
        Referedclient = in.readString();
        Coord = in.readString();
        SessionId = in.readString();
        NodeKey = in.readString();
        nextDate = in.readString();
        DataName = in.readString();
        Client_Name = in.readString();
        FolderName = in.readString();
        LabelList = in.readString();
        Phone1 = in.readString();
        Address = in.readString();
        StrAddressList = in.readString();
        StrContactList = in.readString();
        Email_Address = in.readString();
        Location = in.readString();
        Client_Id = in.readString();
        VisitCount = in.readString();
        AddressCount = in.readString();
        Speciality = in.readString();
        Degree = in.readString();
        Function = in.readString();
        Fax = in.readString();
        // Read as an int because writeToParcel writes this same slot with writeInt. Reading it as
        // a string here would throw off every value that follows.
        Created_By = in.readInt();
        ContactType = in.readString();
        O_CreatedYear = in.readString();
        O_CreatedBy = in.readString();
        Current_Location = in.readString();
        TotalExperience = in.readString();
        LastVisit = in.readString();
        RelevantExperience = in.readString();
        Skills = in.readString();
        // The six salary fields sit here in the sequence, right after Skills, although they are
        // declared after CheckIn. Only the parcel order has to match, not the declaration order.
        CurrentBasicSalary = in.readString();
        CurrentConveyanceSalary = in.readString();
        CurrentPF = in.readString();
        ExpectedBasicSalary = in.readString();
        ExpectedConveyanceSalary = in.readString();
        ExpectedPF = in.readString();
        MaritalStatus = in.readString();
        Gender = in.readString();
        CommunicationSkills = in.readString();
        PresentationSkills = in.readString();
        ResionToChange = in.readString();
        HeighestQualification = in.readString();
        Info1 = in.readString();
        Info2 = in.readString();
        Info3 = in.readString();
        Info4 = in.readString();
        OverallRemark = in.readString();
        Client_Type = in.readString();
        Email_Address2 = in.readString();
        Phone2 = in.readString();
        ListOfBrandsSells = in.readString();
        NoOfProductsSells = in.readString();
        NumberOfRetailersServiced = in.readString();
        BNPBRange = in.readString();
        Region = in.readString();
        ClientSource = in.readString();
        ClientSourceName = in.readString();
        Reference = in.readString();
        ClientStage = in.readString();
        ContactCategory = in.readString();
        Remarks = in.readString();
        CreatedTime = in.readString();
        CustomClientId = in.readString();
        // Client_Type1 and the field named c follow CustomClientId here, the same positions they
        // take in writeToParcel.
        Client_Type1 = in.readString();
        c = in.readString();
        ProductId = in.readString();
        Status = in.readString();
        StageStatus = in.readString();
        JobTitle = in.readString();
        Beats = in.readString();
        TotalCount = in.readString();
        PageCount = in.readString();
        VisitingImage = in.readString();
        // The second int in the sequence. It comes right after VisitingImage, so the string read
        // before it must be VisitingImage for the byte positions to line up.
        Id = in.readInt();
        Filter = in.readString();
        History = in.readString();
        Rating = in.readString();
        AddressImage = in.readString();
        CheckIn = in.readString();
        distance = in.readString();
        distanceTime = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        Next_Event = in.readString();
        description = in.readString();
        Flag = in.readString();
        Job_ID = in.readString();
        ActivityType = in.readString();
        filterEmp = in.readString();
        Emp_Id = in.readString();
        ActiveNode = in.readString();
        dispositionStatus = in.readString();
        dispositionStageStatus = in.readString();
        ClientLabel = in.readString();
        ClientStatus = in.readString();
        ClientDivision = in.readString();
        OTP_Verified = in.readString();
        OTP_VerifiedBy = in.readString();
        OTP_VerifiedDate = in.readString();
        State = in.readString();
        City = in.readString();
        Parent_Id = in.readString();
        LastOrder = in.readString();
        LastSale = in.readString();
        // Each flag arrives as one byte. Any non-zero byte becomes true, which matches the 1 or 0
        // that writeToParcel stores.
        CheckSelect = in.readByte() != 0;
        CheckSelected = in.readByte() != 0;
        IsSelected = in.readByte() != 0;
        beatSchedule = in.readString();
        Credit_Limit = in.readString();
        // ViewType and OTP_VerifiedDate1 follow the beat schedule and credit limit. Any field
        // added to the parcel has to go at the same position in both this constructor and
        // writeToParcel.
        ViewType = in.readString();
        OTP_VerifiedDate1 = in.readString();
        // The last four reads mirror the last four writes. After Visit_frequency nothing more is
        // read, so the list fields keep their null default.
        KYC_Status = in.readString();
        Agreement = in.readString();
        Visit_Day = in.readString();
        Visit_frequency = in.readString();


    }


    /**
     * This accessor and every one below read or write a single field directly. None checks or
     * converts its value, so null is stored and returned as is.
     */
    public String getKYC_Status() {
        return KYC_Status;
    }

    public void setKYC_Status(String KYC_Status) {
        this.KYC_Status = KYC_Status;
    }


    /**
     * ViewType has no initializer, so it returns null until it is set or comes from a parcel.
     */
    public String getViewType() {
        return ViewType;
    }

    public void setViewType(String viewType) {
        ViewType = viewType;
    }
    /**
     * OTP_VerifiedDate1 is a separate field from OTP_VerifiedDate, and each takes its own slot in
     * the parcel. Setting one leaves the other unchanged.
     */
    public String getOTP_VerifiedDate1() {
        return OTP_VerifiedDate1;
    }

    public void setOTP_VerifiedDate1(String OTP_VerifiedDate1) {
        this.OTP_VerifiedDate1 = OTP_VerifiedDate1;
    }
    /**
     * Agreement shares its declaration with KYC_Status, but the two are read, written and set
     * independently.
     */
    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    /**
     * Visit_Day and Visit_frequency are free text. Nothing here ties one to the other or checks
     * their values.
     */
    public String getVisit_Day() {
        return Visit_Day;
    }

    public void setVisit_Day(String visit_Day) {
        Visit_Day = visit_Day;
    }

    public String getVisit_frequency() {
        return Visit_frequency;
    }

    public void setVisit_frequency(String visit_frequency) {
        Visit_frequency = visit_frequency;
    }


    /**
     * Writes every scalar field in the fixed order that the Parcel constructor mirrors; the flags
     * argument is not used. Strings go through writeString, which accepts null, so a null field
     * arrives on the other side as null, not as empty text. The three list fields are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Referedclient);
        dest.writeString(Coord);
        dest.writeString(SessionId);
        dest.writeString(NodeKey);
        dest.writeString(nextDate);
        dest.writeString(DataName);
        dest.writeString(Client_Name);
        dest.writeString(FolderName);
        dest.writeString(LabelList);
        dest.writeString(Phone1);
        dest.writeString(Address);
        dest.writeString(StrAddressList);
        dest.writeString(StrContactList);
        dest.writeString(Email_Address);
        dest.writeString(Location);
        dest.writeString(Client_Id);
        dest.writeString(VisitCount);
        dest.writeString(AddressCount);
        dest.writeString(Speciality);
        dest.writeString(Degree);
        dest.writeString(Function);
        dest.writeString(Fax);
        // Written with writeInt at slot 23, between Fax and ContactType. The constructor reads
        // readInt at the same slot.
        dest.writeInt(Created_By);
        dest.writeString(ContactType);
        dest.writeString(O_CreatedYear);
        dest.writeString(O_CreatedBy);
        dest.writeString(Current_Location);
        dest.writeString(TotalExperience);
        dest.writeString(LastVisit);
        dest.writeString(RelevantExperience);
        dest.writeString(Skills);
        // The salary block is written here, after Skills, to match where the constructor reads it.
        dest.writeString(CurrentBasicSalary);
        dest.writeString(CurrentConveyanceSalary);
        dest.writeString(CurrentPF);
        dest.writeString(ExpectedBasicSalary);
        dest.writeString(ExpectedConveyanceSalary);
        dest.writeString(ExpectedPF);
        dest.writeString(MaritalStatus);
        dest.writeString(Gender);
        dest.writeString(CommunicationSkills);
        dest.writeString(PresentationSkills);
        dest.writeString(ResionToChange);
        dest.writeString(HeighestQualification);
        dest.writeString(Info1);
        dest.writeString(Info2);
        dest.writeString(Info3);
        dest.writeString(Info4);
        dest.writeString(OverallRemark);
        dest.writeString(Client_Type);
        dest.writeString(Email_Address2);
        dest.writeString(Phone2);
        dest.writeString(ListOfBrandsSells);
        dest.writeString(NoOfProductsSells);
        dest.writeString(NumberOfRetailersServiced);
        dest.writeString(BNPBRange);
        dest.writeString(Region);
        dest.writeString(ClientSource);
        dest.writeString(ClientSourceName);
        dest.writeString(Reference);
        dest.writeString(ClientStage);
        dest.writeString(ContactCategory);
        dest.writeString(Remarks);
        dest.writeString(CreatedTime);
        dest.writeString(CustomClientId);
        dest.writeString(Client_Type1);
        dest.writeString(c);
        dest.writeString(ProductId);
        dest.writeString(Status);
        dest.writeString(StageStatus);
        dest.writeString(JobTitle);
        dest.writeString(Beats);
        dest.writeString(TotalCount);
        dest.writeString(PageCount);
        dest.writeString(VisitingImage);
        // The second int, written right after VisitingImage. Moving either line without moving its
        // partner read would break decoding.
        dest.writeInt(Id);
        dest.writeString(Filter);
        dest.writeString(History);
        dest.writeString(Rating);
        dest.writeString(AddressImage);
        dest.writeString(CheckIn);
        dest.writeString(distance);
        dest.writeString(distanceTime);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(Next_Event);
        dest.writeString(description);
        dest.writeString(Flag);
        dest.writeString(Job_ID);
        dest.writeString(ActivityType);
        dest.writeString(filterEmp);
        dest.writeString(Emp_Id);
        dest.writeString(ActiveNode);
        dest.writeString(dispositionStatus);
        dest.writeString(dispositionStageStatus);
        dest.writeString(ClientLabel);
        dest.writeString(ClientStatus);
        dest.writeString(ClientDivision);
        dest.writeString(OTP_Verified);
        dest.writeString(OTP_VerifiedBy);
        dest.writeString(OTP_VerifiedDate);
        dest.writeString(State);
        dest.writeString(City);
        dest.writeString(Parent_Id);
        dest.writeString(LastOrder);
        dest.writeString(LastSale);
        // Each boolean is stored as a single byte of 1 or 0, and the reader turns any non-zero
        // byte back into true.
        dest.writeByte((byte) (CheckSelect ? 1 : 0));
        dest.writeByte((byte) (CheckSelected ? 1 : 0));
        dest.writeByte((byte) (IsSelected ? 1 : 0));
        // beatSchedule and Credit_Limit come right after the three flag bytes, in the same order
        // as the reads.
        dest.writeString(beatSchedule);
        dest.writeString(Credit_Limit);
        dest.writeString(ViewType);
        dest.writeString(OTP_VerifiedDate1);
        dest.writeString(KYC_Status);
        dest.writeString(Agreement);
        dest.writeString(Visit_Day);
        // This is the last value written, and it pairs with the last value read in the Parcel
        // constructor.
        dest.writeString(Visit_frequency);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is not
     * set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field, named CREATOR, to rebuild records from a parcel.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<MyDataBean> CREATOR = new Creator<MyDataBean>() {
        @Override
        public MyDataBean createFromParcel(Parcel in) {
            return new MyDataBean(in);
        }

        @Override
        public MyDataBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // when it reads arrays of records.
            return new MyDataBean[size];
        }
    };

    /**
     * SessionId starts as empty text on a fresh record, but it can be null after a parcel round
     * trip if null was written.
     */
    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getNodeKey() {
        return NodeKey;
    }

    public void setNodeKey(String nodeKey) {
        NodeKey = nodeKey;
    }

    /**
     * nextDate is plain text. No date parsing or format checking happens here.
     */
    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String dataName) {
        DataName = dataName;
    }

    /**
     * The same value that toString returns.
     */
    public String getClient_Name() {
        return Client_Name;
    }

    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public String getLabelList() {
        return LabelList;
    }

    public void setLabelList(String labelList) {
        LabelList = labelList;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getStrAddressList() {
        return StrAddressList;
    }

    public void setStrAddressList(String strAddressList) {
        StrAddressList = strAddressList;
    }

    public String getStrContactList() {
        return StrContactList;
    }

    public void setStrContactList(String strContactList) {
        StrContactList = strContactList;
    }

    public String getEmail_Address() {
        return Email_Address;
    }

    public void setEmail_Address(String email_Address) {
        Email_Address = email_Address;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * On a fresh record this returns "0", not empty text or null.
     */
    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    /**
     * Returns the count as text, "0" by default.
     */
    public String getAddressCount() {
        return AddressCount;
    }

    public void setAddressCount(String addressCount) {
        AddressCount = addressCount;
    }

    public String getSpeciality() {
        return Speciality;
    }

    public void setSpeciality(String speciality) {
        Speciality = speciality;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String function) {
        Function = function;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    /**
     * Returns 0 on a fresh record, because an int field has no null state.
     */
    public int getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(int created_By) {
        Created_By = created_By;
    }

    public String getContactType() {
        return ContactType;
    }

    public void setContactType(String contactType) {
        ContactType = contactType;
    }

    public String getO_CreatedYear() {
        return O_CreatedYear;
    }

    public void setO_CreatedYear(String o_CreatedYear) {
        O_CreatedYear = o_CreatedYear;
    }

    public String getO_CreatedBy() {
        return O_CreatedBy;
    }

    public void setO_CreatedBy(String o_CreatedBy) {
        O_CreatedBy = o_CreatedBy;
    }

    public String getCurrent_Location() {
        return Current_Location;
    }

    public void setCurrent_Location(String current_Location) {
        Current_Location = current_Location;
    }

    public String getTotalExperience() {
        return TotalExperience;
    }

    public void setTotalExperience(String totalExperience) {
        TotalExperience = totalExperience;
    }

    public String getRelevantExperience() {
        return RelevantExperience;
    }

    public void setRelevantExperience(String relevantExperience) {
        RelevantExperience = relevantExperience;
    }

    public String getSkills() {
        return Skills;
    }

    public void setSkills(String skills) {
        Skills = skills;
    }

    /**
     * The salary fields are text with no initializer, so this returns null until a value is set or
     * parceled in.
     */
    public String getCurrentBasicSalary() {
        return CurrentBasicSalary;
    }

    public void setCurrentBasicSalary(String currentBasicSalary) {
        CurrentBasicSalary = currentBasicSalary;
    }

    public String getCurrentConveyanceSalary() {
        return CurrentConveyanceSalary;
    }

    public void setCurrentConveyanceSalary(String currentConveyanceSalary) {
        CurrentConveyanceSalary = currentConveyanceSalary;
    }

    public String getCurrentPF() {
        return CurrentPF;
    }

    public void setCurrentPF(String currentPF) {
        CurrentPF = currentPF;
    }

    public String getExpectedBasicSalary() {
        return ExpectedBasicSalary;
    }

    public void setExpectedBasicSalary(String expectedBasicSalary) {
        ExpectedBasicSalary = expectedBasicSalary;
    }

    public String getExpectedConveyanceSalary() {
        return ExpectedConveyanceSalary;
    }

    public void setExpectedConveyanceSalary(String expectedConveyanceSalary) {
        ExpectedConveyanceSalary = expectedConveyanceSalary;
    }

    public String getExpectedPF() {
        return ExpectedPF;
    }

    public void setExpectedPF(String expectedPF) {
        ExpectedPF = expectedPF;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getCommunicationSkills() {
        return CommunicationSkills;
    }

    public void setCommunicationSkills(String communicationSkills) {
        CommunicationSkills = communicationSkills;
    }

    public String getPresentationSkills() {
        return PresentationSkills;
    }

    public void setPresentationSkills(String presentationSkills) {
        PresentationSkills = presentationSkills;
    }

    public String getResionToChange() {
        return ResionToChange;
    }

    public void setResionToChange(String resionToChange) {
        ResionToChange = resionToChange;
    }

    public String getHeighestQualification() {
        return HeighestQualification;
    }

    public void setHeighestQualification(String heighestQualification) {
        HeighestQualification = heighestQualification;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    public void setInfo4(String info4) {
        Info4 = info4;
    }

    public String getOverallRemark() {
        return OverallRemark;
    }

    public void setOverallRemark(String overallRemark) {
        OverallRemark = overallRemark;
    }

    public String getClient_Type() {
        return Client_Type;
    }

    public void setClient_Type(String client_Type) {
        Client_Type = client_Type;
    }

    public String getEmail_Address2() {
        return Email_Address2;
    }

    public void setEmail_Address2(String email_Address2) {
        Email_Address2 = email_Address2;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        Phone2 = phone2;
    }

    public String getListOfBrandsSells() {
        return ListOfBrandsSells;
    }

    public void setListOfBrandsSells(String listOfBrandsSells) {
        ListOfBrandsSells = listOfBrandsSells;
    }

    public String getNoOfProductsSells() {
        return NoOfProductsSells;
    }

    public void setNoOfProductsSells(String noOfProductsSells) {
        NoOfProductsSells = noOfProductsSells;
    }

    public String getNumberOfRetailersServiced() {
        return NumberOfRetailersServiced;
    }

    public void setNumberOfRetailersServiced(String numberOfRetailersServiced) {
        NumberOfRetailersServiced = numberOfRetailersServiced;
    }

    public String getBNPBRange() {
        return BNPBRange;
    }

    public void setBNPBRange(String BNPBRange) {
        this.BNPBRange = BNPBRange;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getClientSource() {
        return ClientSource;
    }

    public void setClientSource(String clientSource) {
        ClientSource = clientSource;
    }

    public String getClientSourceName() {
        return ClientSourceName;
    }

    public void setClientSourceName(String clientSourceName) {
        ClientSourceName = clientSourceName;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public String getClientStage() {
        return ClientStage;
    }

    public void setClientStage(String clientStage) {
        ClientStage = clientStage;
    }

    public String getContactCategory() {
        return ContactCategory;
    }

    public void setContactCategory(String contactCategory) {
        ContactCategory = contactCategory;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    /**
     * This value is the sort key used by compareTo. If it is null on either record being compared,
     * compareTo throws a NullPointerException.
     */
    public String getCustomClientId() {
        return CustomClientId;
    }

    /**
     * Changing the id after the record has been placed in a sorted structure leaves that structure
     * out of order, since the ordering is not recomputed.
     */
    public void setCustomClientId(String customClientId) {
        CustomClientId = customClientId;
    }

    public String getClient_Type1() {
        return Client_Type1;
    }

    public void setClient_Type1(String client_Type1) {
        Client_Type1 = client_Type1;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStageStatus() {
        return StageStatus;
    }

    public void setStageStatus(String stageStatus) {
        StageStatus = stageStatus;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getBeats() {
        return Beats;
    }

    public void setBeats(String beats) {
        Beats = beats;
    }

    /**
     * Returns the count as text, or null if it was never set.
     */
    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        PageCount = pageCount;
    }

    public String getVisitingImage() {
        return VisitingImage;
    }

    public void setVisitingImage(String visitingImage) {
        VisitingImage = visitingImage;
    }

    /**
     * Returns 0 unless set or parceled in.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFilter() {
        return Filter;
    }

    public void setFilter(String filter) {
        Filter = filter;
    }

    public String getHistory() {
        return History;
    }

    public void setHistory(String history) {
        History = history;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getAddressImage() {
        return AddressImage;
    }

    public void setAddressImage(String addressImage) {
        AddressImage = addressImage;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(String distanceTime) {
        this.distanceTime = distanceTime;
    }

    /**
     * Latitude and longitude are returned as the stored text, with no numeric conversion.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNext_Event() {
        return Next_Event;
    }

    public void setNext_Event(String next_Event) {
        Next_Event = next_Event;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getJob_ID() {
        return Job_ID;
    }

    public void setJob_ID(String job_ID) {
        Job_ID = job_ID;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getFilterEmp() {
        return filterEmp;
    }

    public void setFilterEmp(String filterEmp) {
        this.filterEmp = filterEmp;
    }

    /**
     * The three boolean getters each read a different field. This one reads CheckSelect.
     */
    public boolean isCheckSelect() {
        return CheckSelect;
    }

    public void setCheckSelect(boolean checkSelect) {
        CheckSelect = checkSelect;
    }

    /**
     * Reads CheckSelected, which is independent of CheckSelect.
     */
    public boolean isCheckSelected() {
        return CheckSelected;
    }

    public void setCheckSelected(boolean checkSelected) {
        CheckSelected = checkSelected;
    }

    /**
     * Reads the field IsSelected under the bean-style name isSelected, and setSelected writes the
     * same field.
     */
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to the list show up in
     * this record. The result is null unless set, and always null on a record rebuilt from a
     * parcel.
     */
    public List<AddressBean> getAddressList() {
        return AddressList;
    }

    /**
     * Stores the given reference without copying, so the caller and this record share one list.
     */
    public void setAddressList(List<AddressBean> addressList) {
        AddressList = addressList;
    }

    /**
     * Works like the address list: a shared reference that is never parceled.
     */
    public List<EmailDataBean> getEmailIdBeen() {
        return EmailIdBeen;
    }

    public void setEmailIdBeen(List<EmailDataBean> emailIdBeen) {
        EmailIdBeen = emailIdBeen;
    }

    /**
     * Also a shared reference that is left out of the parcel, so it is null on a rebuilt record.
     */
    public List<ContactDataBean> getContactList() {
        return ContactList;
    }

    public void setContactList(List<ContactDataBean> contactList) {
        ContactList = contactList;
    }


    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getActiveNode() {
        return ActiveNode;
    }

    public void setActiveNode(String activeNode) {
        ActiveNode = activeNode;
    }


    public String getDispositionStatus() {
        return dispositionStatus;
    }

    public void setDispositionStatus(String dispositionStatus) {
        this.dispositionStatus = dispositionStatus;
    }

    public String getDispositionStageStatus() {
        return dispositionStageStatus;
    }

    public void setDispositionStageStatus(String dispositionStageStatus) {
        this.dispositionStageStatus = dispositionStageStatus;
    }

    public String getLastOrder() {
        return LastOrder;
    }

    public void setLastOrder(String lastOrder) {
        LastOrder = lastOrder;
    }

    public String getLastSale() {
        return LastSale;
    }

    public void setLastSale(String lastSale) {
        LastSale = lastSale;
    }

    /**
     * The OTP verification fields are all text, including the verified flag itself, so no boolean
     * conversion is applied.
     */
    public String getOTP_Verified() {
        return OTP_Verified;
    }

    public void setOTP_Verified(String OTP_Verified) {
        this.OTP_Verified = OTP_Verified;
    }

    public String getOTP_VerifiedBy() {
        return OTP_VerifiedBy;
    }

    public void setOTP_VerifiedBy(String OTP_VerifiedBy) {
        this.OTP_VerifiedBy = OTP_VerifiedBy;
    }

    public String getOTP_VerifiedDate() {
        return OTP_VerifiedDate;
    }

    public void setOTP_VerifiedDate(String OTP_VerifiedDate) {
        this.OTP_VerifiedDate = OTP_VerifiedDate;
    }

    public String getClientDivision() {
        return ClientDivision;
    }

    public void setClientDivision(String clientDivision) {
        ClientDivision = clientDivision;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getParent_Id() {
        return Parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        Parent_Id = parent_Id;
    }

    /**
     * Coord starts as empty text and is the second value in the parcel sequence.
     */
    public String getCoord() {
        return Coord;
    }

    public void setCoord(String coord) {
        Coord = coord;
    }

    public String getClientLabel() {
        return ClientLabel;
    }

    public void setClientLabel(String clientLabel) {
        ClientLabel = clientLabel;
    }

    public String getClientStatus() {
        return ClientStatus;
    }

    public void setClientStatus(String clientStatus) {
        ClientStatus = clientStatus;
    }

    /**
     * The credit limit is text, and null until set or parceled in.
     */
    public String getCredit_Limit() {
        return Credit_Limit;
    }

    public void setCredit_Limit(String credit_Limit) {
        Credit_Limit = credit_Limit;
    }

    public String getBeatSchedule() {
        return beatSchedule;
    }

    public void setBeatSchedule(String beatSchedule) {
        this.beatSchedule = beatSchedule;
    }

    /**
     * Orders records by custom client id in descending lexicographic string order. The comparison
     * is on characters, not numbers. Example: for ids "10" and "9", this.compareTo(other) with
     * this = "10" computes "9".compareTo("10"), which is '9' minus '1' = 8 and so positive. "10"
     * therefore sorts after "9".
     */
    @Override
    public int compareTo(MyDataBean myDataBean) {
        // The arguments are swapped, the other record's id compared against this one's, and that
        // swap is what reverses the natural ascending order.
        return myDataBean.getCustomClientId().compareTo(this.getCustomClientId());
    }

    /**
     * Returns the client name as stored. That is empty text on a fresh record, and it may be null
     * after a setter call or a parcel round trip.
     */
    @Override
    public String toString() {
        return getClient_Name();
    }

    /**
     * LastVisit is the 29th value in the parcel, right after TotalExperience, even though its
     * accessors sit at the end of the class.
     */
    public String getLastVisit() {
        return LastVisit;
    }

    public void setLastVisit(String lastVisit) {
        LastVisit = lastVisit;
    }

}
