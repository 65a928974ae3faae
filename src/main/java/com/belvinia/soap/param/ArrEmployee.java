/*
 * Describes an employee record to ksoap2 as a KvmSerializable. The library writes it into a SOAP
 * request by asking for the property count, then for each index's name, type and value. Only the
 * fifteen fields from ExternalGUID through Group8 are exposed, at indexes 0 to 14. The other
 * public fields and the private ones are held on the object but never passed to the serializer
 * through these methods.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ArrEmployee implements KvmSerializable{
	public String ExternalGUID;
	public String Action;
	public String EmployeeID;
	public String LastName;
	public String FirstName;
	public String Active;
	public String HireDate;
	public String Group1;
	public String Group2;
	public String Group3;
	public String Group4;
	public String Group5;
	public String Group6;
	public String Group7;
	public String Group8;
	public String Address1;
	public String Address2;
	public String City;
	public String State;
	public String ZIPCode;
	public String Country;
	public String Phone1;
	public String Phone2;
	public String EmergencyPhone;
	public String EMail;
	public String Sex;
	public String CardNumber;
	public String AccessGroup;
	public String BirthDate;
	public String TerminationDate;
	public String SSN;
	public String StateExemption;
	public String FederalExemption;
	public String MaritalStatus;
	public String SupervisorEmpID;
	public String Group1Desc;
	public String Group2Desc;
	public String Group3Desc;
	public String Group4Desc;
	public String Group5Desc;
	public String Group6Desc;
	public String Group7Desc;
	public String Group8Desc;
	public String HolidayRate;
	public String ChargeRate;
	public String JobTitle;
	public String JobTitleChangeDate;
	public String UnderProbationPeriod;
	public String ProbationStartDate;
	public String ProbationDays;
	public String LastRaiseDate;
	public String Notes;
	public String SchApprvSupervisorName;
	public String SupervisorName;
	
	/**
	 * These private fields have no accessors and are not among the fifteen exposed properties.
	 */
	private String EmergencyContactPerson;
	private String PayCategory;
	private String RelationshipWithContact;
	private String PayType;
	private String PayMethod;
	private String PayRate;
	private String FTE;
	private String Shift;
	private String AdjustedHireDate;
	private String AdditionalPayRates;
	private String RateEffectiveDate;

	@Override
	public Object getProperty(int index) {
		String s=null;
		// The index order here must match getPropertyInfo, because the value at an index is paired
		// with the name given for that same index; for example, index 2 returns EmployeeID and is
		// named EmployeeID.
		switch (index) {
		case 0:
			s=ExternalGUID;
			break;
		case 1:
			s=Action;
			break;
		case 2:
			s=EmployeeID;
			break;
		case 3:
			s=LastName;
			break;
		case 4:
			s=FirstName;
			break;
		case 5:
			s=Active;
			break;
		case 6:
			s=HireDate;
			break;
		case 7:
			s=Group1;
			break;
		case 8:
			s=Group2;
			break;
		case 9:
			s=Group3;
			break;
		case 10:
			s=Group4;
			break;
		case 11:
			s=Group5;
			break;
		case 12:
			s=Group6;
			break;
		case 13:
			s=Group7;
			break;
		case 14:
			s=Group8;
			break;

		// Any index outside 0 to 14 returns null.
		default:
			break;
		}
		return s;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo; raising it
		// without adding cases would hand the serializer indexes whose value is null.
		return 15;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="ExternalGUID";
            break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Action";
            break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="EmployeeID";
            break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="LastName";
            break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="FirstName";
            break;
		case 5:
			// Active (5) and HireDate (6) are the only properties declared with INTEGER_CLASS; the
			// rest use STRING_CLASS.
			info.type = PropertyInfo.INTEGER_CLASS; 
			info.name="Active";
            break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS; 
			info.name="HireDate";
            break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group1";
            break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group2";
            break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group3";
            break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group4";
            break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group5";
            break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group6";
            break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group7";
            break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS; 
			info.name="Group8";
            break;

		// Indexes outside 0 to 14 leave info unchanged.
		default:
			break;
		}

	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

}
