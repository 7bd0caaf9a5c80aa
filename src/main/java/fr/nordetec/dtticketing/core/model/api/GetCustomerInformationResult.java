package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.BankingInformationModel;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.PopulationModel;
import fr.nordetec.dtticketing.core.model.RelationGroupInformationsModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response of the customer information request, turned into a ClientInfoModel by getResult. Every
 * field is final and set once in the constructor. The lists and the nested objects are stored as
 * passed, so whoever else holds them can still change their contents. The field clientPin carries
 * the c_2 name "PinCode", and renaming the field leaves that string as it is.
 */
public final class GetCustomerInformationResult extends RequestResult<ClientInfoModel> {

    /**
     * The unique identifier assigned to the subscriber.
     */
    @SerializedName("Id")
    private final long id;

    /**
     * The banking information of the subscriber.
     */
    @SerializedName("BankingInformations")
    private final ArrayList<BankingInformationModel> bankingInformation;

    /**
     * The title of the subscriber.
     */
    @SerializedName("Title")
    private final String title;

    /**
     * The first name of the subscriber.
     */
    @SerializedName("FirstName")
    private final String firstName;

    /**
     * The last name of the subscriber.
     */
    @SerializedName("LastName")
    private final String lastName;

    /**
     * The email address of the subscriber.
     */
    @SerializedName("Email")
    private final String email;

    /**
     * Indicates whether the customer is blocked.
     */
    @SerializedName("IsBlocked")
    private final boolean isBlocked;

    /**
     * The customer pin code.
     */
    @SerializedName("PinCode")
    private final String clientPin;

    /**
     * The balance of the customer's loyalty program points. This contains only the LoyaltyPoints field.
     */
    @SerializedName("Balance")
    private final Balance balance;

    /**
     * The status code associated with the customer's account.
     */
    @SerializedName("StatusCode")
    private final String statusCode;

    /**
     * The list of populations in which the subscriber is included.
     */
    @SerializedName("CustomerPopulations")
    private final ArrayList<PopulationModel> populations;

    /**
     * The relation group information of the subscriber.
     */
    @SerializedName("RelationGroupInformations")
    private final RelationGroupInformationsModel relationGroupInformations;


    /**
     * The balance of the customer's loyalty program points.
     * This contains only the LoyaltyPoints field.
     */
    public static final class Balance {

        /**
         * The loyalty points.
         */
        @SerializedName("LoyaltyPoints")
        private final Integer loyaltyPoints;

        /**
         * @param loyaltyPoints The loyalty points.
         */
        public Balance(Integer loyaltyPoints) {
            // The value is boxed, so null can be stored here and is handed back unchanged by
            // getLoyaltyPoints.
            this.loyaltyPoints = loyaltyPoints;
        }

        /**
         * @return The loyalty points.
         */
        public final Integer getLoyaltyPoints() {
            return loyaltyPoints;
        }
    }

    /**
     * @param id                     The unique identifier assigned to the subscriber.
     * @param bankingInformation     The banking information of the subscriber.
     * @param title                  The title of the subscriber.
     * @param firstName              The first name of the subscriber.
     * @param lastName               The last name of the subscriber.
     * @param email                  The email address of the subscriber.
     * @param clientPin              The customer pin code.
     * @param balance                The balance of the customer's loyalty program points.
     *                               This contains only the LoyaltyPoints field.
     * @param statusCode             The status code associated with the customer's account.
     * @param populations            The list of populations in which the subscriber is included.
     * @param relationGroupInformations The relation group information of the subscriber.
     */
    public GetCustomerInformationResult(
            long id,
            ArrayList<BankingInformationModel> bankingInformation,
            String title,
            String firstName,
            String lastName,
            String email,
            boolean isBlocked,
            String clientPin,
            Balance balance,
            String statusCode,
            ArrayList<PopulationModel> populations,
            RelationGroupInformationsModel relationGroupInformations
    ) {
        // Only bankingInformation, email, clientPin, statusCode and populations go through k_2.f.
        // Title, firstName, lastName, balance and relationGroupInformations do not, so they may be
        // null, and readers of those fields must allow for it.
        Intrinsics.checkNotNullParameter(bankingInformation, "bankingInformation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(clientPin, "clientPin");
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        Intrinsics.checkNotNullParameter(populations, "populations");
        // Id is a long and isBlocked a boolean, so neither can be null.
        this.id = id;
        this.bankingInformation = bankingInformation;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.isBlocked = isBlocked;
        this.clientPin = clientPin;
        this.balance = balance;
        this.statusCode = statusCode;
        this.populations = populations;
        this.relationGroupInformations = relationGroupInformations;
    }

    /**
     * @return The unique identifier assigned to the subscriber.
     */
    public final long getId() {
        return id;
    }

    /**
     * @return The banking information of the subscriber.
     */
    public final ArrayList<BankingInformationModel> getBankingInformation() {
        // Returns the stored list itself rather than a copy, so changes made through it show in
        // this result and in any model built by getResult.
        return bankingInformation;
    }

    /**
     * @return The title of the subscriber.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @return The first name of the subscriber.
     */
    public final String getFirstName() {
        return firstName;
    }

    /**
     * @return The last name of the subscriber.
     */
    public final String getLastName() {
        return lastName;
    }

    /**
     * @return The email address of the subscriber.
     */
    public final String getEmail() {
        return email;
    }

    /**
     * @return Indicates whether the customer is blocked.
     */
    public final boolean isBlocked() {
        return isBlocked;
    }

    /**
     * @return The customer pin code.
     */
    public final String getClientPin() {
        return clientPin;
    }

    /**
     * @return The balance of the customer's loyalty program points.
     * This contains only the LoyaltyPoints field.
     */
    public final Balance getBalance() {
        return balance;
    }

    /**
     * @return The status code associated with the customer's account.
     */
    public final String getStatusCode() {
        return statusCode;
    }

    /**
     * @return The list of populations in which the subscriber is included.
     */
    public final ArrayList<PopulationModel> getPopulations() {
        return populations;
    }

    /**
     * @return The relation group information of the subscriber.
     */
    public final RelationGroupInformationsModel getRelationGroupInformations() {
        return relationGroupInformations;
    }

    /**
     * Flattens the nested Balance into its loyalty points. For example, a Balance built with 120
     * gives 120, while a null balance or a Balance holding null gives null. No
     * NullPointerException is raised here when the Balance is absent.
     */
    @Override
    public ClientInfoModel getResult() {
        // The lists and the relation group object are passed on as the same references, so the
        // model and this result share them.
        return new ClientInfoModel(
                id,
                bankingInformation,
                title,
                firstName,
                lastName,
                email,
                isBlocked,
                clientPin,
                balance != null ? balance.getLoyaltyPoints() : null,
                statusCode,
                populations,
                relationGroupInformations
        );
    }
}
