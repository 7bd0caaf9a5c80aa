/*
 * Shows a group screen in a RecyclerView built from one mixed list of GroupModel, GroupMemberModel
 * and PlaceholderItem objects, picking a row layout from each item's class. getItemViewType turns
 * each item into a code, onCreateViewHolder builds the holder for that code, and onBindViewHolder
 * casts the item to the type that holder expects, so those three methods must stay in step. Member
 * rows read the list's first item to decide owner rights, so the group header is expected at index
 * 0. Member-action taps and modify-row taps are forwarded to the GroupMemberListener given at
 * construction.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintTextBinding;
import app.binding.HeaderItemBinding;
import app.binding.LinearTextBinding;

import app.network.AppSession;

import app.ui.HeaderViewHolder;

import fr.nordetec.dtticketing.core.model.GroupMemberModel;
import fr.nordetec.dtticketing.core.model.GroupModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GroupMembersAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

    /**
     * Shared instance of the empty Companion class; nothing in the adapter reads it.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @NonNull
    private final Context context;
    @NonNull
    private final GroupMemberListener listener;
    /**
     * The caller's list itself, not a copy, so changes the caller makes show up on the next bind
     * but still need the usual RecyclerView notify calls.
     */
    @NonNull
    private ArrayList<Object> data;

    public GroupMembersAdapter(@NonNull Context mContext, @NonNull ArrayList<Object> mData, @NonNull GroupMemberListener mListener) {
        this.context = mContext;
        this.data = mData;
        this.listener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        // The cast below relies on getItemViewType having produced this holder's type from the
        // same item; for example, a MemberViewHolder is only created for code 1, which only a
        // GroupMemberModel yields.
        Object obj = this.data.get(position);
        Object obj2 = obj;
        // A plain HeaderViewHolder, created for an unknown code, matches none of these branches
        // and is left unbound.
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bindMember((GroupMemberModel) obj2);
        } else if (holder instanceof MyGroupHeaderViewHolder) {
            ((MyGroupHeaderViewHolder) holder).bindHeader((GroupModel) obj2);
        } else if (holder instanceof InvitationHeaderViewHolder) {
            ((InvitationHeaderViewHolder) holder).bindInvitation((GroupModel) obj2);
        } else if (holder instanceof ModifyViewHolder) {
            ((ModifyViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Codes 0 to 3 mirror getItemViewType: 0 owned-group header, 1 member, 2 modify row, 3
        // invitation header.
        switch (viewType) {
            case 0 : {
                HeaderItemBinding headerItemBinding = HeaderItemBinding.inflate(layoutInflater, parent, false);
                return new MyGroupHeaderViewHolder(headerItemBinding);
            }
            case 1 : {
                ConstraintTextBinding constraintTextBinding = ConstraintTextBinding.inflate(layoutInflater, parent, false);
                return new MemberViewHolder(constraintTextBinding);
            }
            case 2 : {
                View view = layoutInflater.inflate(R.layout.item_group_modify, parent, false);
                return new ModifyViewHolder(view);
            }
            case 3 : {
                LinearTextBinding linearTextBinding = LinearTextBinding.inflate(layoutInflater, parent, false);
                return new InvitationHeaderViewHolder(linearTextBinding);
            }
            // getItemViewType only returns 0 to 3 or throws, so this branch is reached only if
            // another code is passed in.
            default : {
                return new HeaderViewHolder(parent);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // For data [GroupModel owned by the user, member A, member B, PlaceholderItem], this
        // returns 0, 1, 1, 2; the same list with a group not owned by the user starts with 3
        // instead of 0.
        Object item = this.data.get(position);
        Object obj = item;
        if (obj instanceof GroupModel) {
            return ((GroupModel) obj).isOwner(this.context) ? 0 : 3;
        }
        if (obj instanceof GroupMemberModel) {
            return 1;
        }
        if (obj instanceof PlaceholderItem) {
            return 2;
        }
        // Any other object in the list, including null, fails here rather than being shown with a
        // wrong layout.
        throw new IllegalStateException("Invalid type " + this.data.get(position) + " at " + position);
    }

    /**
     * Static accessors that let the inner holders and click handlers reach the adapter's private
     * context and listener.
     */
    public static final Context contextOf(GroupMembersAdapter adapter) {
        return adapter.context;
    }

    public static final GroupMemberListener listenerOf(GroupMembersAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Row for one group member: full name as the title and relation status as the subtitle, with a
     * tappable action icon for owners.
     */
    public final class MemberViewHolder extends HeaderViewHolder {
        @NonNull
        private final ConstraintTextBinding binding;

        public MemberViewHolder(@NonNull ConstraintTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        private final String getRelationLabel(GroupMemberModel member) {
            int strResId;
            // Pending and any unrecognised status share the default label; only accepted and
            // rejected get their own strings.
            switch (member.getRelationStatusId()) {
                case GroupMemberModel.RELATION_STATUS_PENDING: strResId = R.string.member_relation_status_default; break;
                case GroupMemberModel.RELATION_STATUS_ACCEPTED: strResId = R.string.member_relation_status_2; break;
                case GroupMemberModel.RELATION_STATUS_REJECTED: strResId = R.string.member_relation_status_3; break;
                default: strResId = R.string.member_relation_status_default;
            }
            String label = GroupMembersAdapter.contextOf(GroupMembersAdapter.this).getString(strResId);
            return label;
        }

        /**
         * The position is read when the tap happens, not captured at bind time, so it follows
         * later moves of the row; the clicked view is ignored.
         */
        private static final void onRemoveClick(GroupMembersAdapter adapter, GroupMemberModel member, MemberViewHolder holder, View view) {
            GroupMembersAdapter.listenerOf(adapter).onMemberAction(member, holder.getAdapterPosition());
        }

        @SuppressLint("SetTextI18n")
        public final void bindMember(@NonNull GroupMemberModel member) {
            this.binding.title.setText(member.fullName());
            TextView setText = this.binding.subtitle;

            setText.setText(getRelationLabel(member));
            // Owner rights come from the list's first item; if that is missing or not a
            // GroupModel, owner stays false and no action icon is shown.
            Object item = CollectionsKt.getOrNull(GroupMembersAdapter.this.getData(), 0);
            GroupModel first = item instanceof GroupModel ? (GroupModel) item : null;
            boolean owner = first != null ? first.isOwner(GroupMembersAdapter.contextOf(GroupMembersAdapter.this)) : false;
            // The action icon and tap handler appear only for an owner while group subscription is
            // opened. Both paths set the icon and listener explicitly, because a recycled holder
            // would otherwise keep a previous member's handler.
            if (owner) {
                AppSession appSession = AppSession.INSTANCE;
                Context context = this.itemView.getContext();
                if (appSession.isGroupSubscriptionOpened(context)) {
                    this.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_member_action, 0);
                    this.binding.subtitle.setOnClickListener(view -> onRemoveClick(GroupMembersAdapter.this, member, this, view));
                    return;
                }
            }
            this.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.binding.subtitle.setOnClickListener(null);
        }
    }

    /**
     * Header row for a group the current user owns.
     */
    public final class MyGroupHeaderViewHolder extends HeaderViewHolder {
        @NonNull
        private final HeaderItemBinding binding;

        public MyGroupHeaderViewHolder(@NonNull HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindHeader(@NonNull GroupModel groupModel) {
            // The valid-member count is formatted into the group_member_count string; for example,
            // 3 fills that string's argument with 3.
            int validMemberCount = groupModel.validMemberCount();

            this.binding.secondText.setText(GroupMembersAdapter.contextOf(GroupMembersAdapter.this).getString(R.string.group_member_count, Integer.valueOf(validMemberCount)));
            AppSession appSession = AppSession.INSTANCE;
            Context context = this.itemView.getContext();
            boolean visible = appSession.isGroupSubscriptionOpened(context);
            TextView textView = this.binding.secondText;
            // Both header texts are visible only while group subscription is opened.
            ViewUtils.setVisible(textView, visible);
            TextView textView2 = this.binding.firstText;
            ViewUtils.setVisible(textView2, visible);
        }
    }

    /**
     * Header row for a group the user has been invited to but does not own, naming the member who
     * sent the invitation.
     */
    public final class InvitationHeaderViewHolder extends HeaderViewHolder {
        @NonNull
        private final LinearTextBinding binding;

        public InvitationHeaderViewHolder(@NonNull LinearTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Scans the group's members for the one whose customer id equals the inviting customer id
         * and returns that member's first name.
         */
        @NonNull
        private final String findInviterName(GroupModel group) {

            long invitingCustomerId = group.getInvitingCustomerId();

            Iterable<GroupMemberModel> members = group.getMembers();
            // A null member list is treated as empty, so the method falls through to the
            // empty-string result.
            for (GroupMemberModel member : members == null ? CollectionsKt.<GroupMemberModel>emptyList() : members) {
                if (member.getCustomerId() == invitingCustomerId) {
                    return member.getFirstName();
                }
            }
            // With no matching member the invitation title is still built, with an empty inviter
            // name.
            return "";
        }

        public final void bindInvitation(@NonNull GroupModel groupModel) {

            String inviterName = findInviterName(groupModel);

            String title = GroupMembersAdapter.contextOf(GroupMembersAdapter.this).getString(R.string.group_invitation_title, inviterName);
            this.binding.subtitle.setText(title);
            this.binding.title.setText(GroupMembersAdapter.contextOf(GroupMembersAdapter.this).getString(R.string.group_invitation_description));

            AppSession appSession = AppSession.INSTANCE;
            Context context = this.itemView.getContext();
            boolean visible = appSession.isGroupSubscriptionOpened(context);
            TextView textView = this.binding.subtitle;
            // Invitation texts are visible only while group subscription is opened.
            ViewUtils.setVisible(textView, visible);
            TextView textView2 = this.binding.title;
            ViewUtils.setVisible(textView2, visible);
        }
    }

    /**
     * Row shown for a PlaceholderItem; a tap anywhere on it asks the listener to start editing the
     * group.
     */
    public final class ModifyViewHolder extends HeaderViewHolder {

        public ModifyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        private static final void onModifyClick(GroupMembersAdapter adapter, View view) {
            GroupMembersAdapter.listenerOf(adapter).onModifyClick();
        }

        public final void bind() {
            // The listener is set again on each bind; the clicked view passed to the handler is
            // ignored.
            this.itemView.setOnClickListener(view -> onModifyClick(GroupMembersAdapter.this, view));
        }
    }

    /**
     * Callbacks the host supplies: onMemberAction gets the tapped member with its current adapter
     * position, and onModifyClick fires from the modify row.
     */
    public interface GroupMemberListener {
        void onMemberAction(@NonNull GroupMemberModel groupMemberModel, int i);

        void onModifyClick();
    }

    /**
     * Holds no state or methods; its public constructor ignores the marker argument and delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Marker with no data: putting an instance in the list adds the modify row (view type 2).
     */
    public static final class PlaceholderItem {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live backing list; member rows read its first element when binding.
     */
    @NonNull
    public final ArrayList<Object> getData() {
        return data;
    }
}
