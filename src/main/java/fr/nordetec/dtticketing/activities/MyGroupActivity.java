package fr.nordetec.dtticketing.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.autocomplete.GroupMembersAdapter;
import app.binding.RecyclerListBinding;
import app.dialog.DeleteGroupDialogFragment;
import app.dialog.GroupInvitationDialog;
import app.dialog.RemoveGroupMemberDialogFragment;
import app.network.AppSession;
import app.ui.SnackbarPresenter;
import base.BaseActivity;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.GroupMemberModel;
import fr.nordetec.dtticketing.core.model.GroupModel;
import fr.nordetec.dtticketing.core.model.RelationGroupInformationsModel;
import fr.quabelia.ticketing.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The client's relation groups, each shown as its header and its members. A group the client owns
 * ends with the modify row, which opens the group deletion, and its members can be removed one by
 * one. Both dialogs act back on this screen: deletion finishes it, removal calls removeMember. An
 * invited customer answers the invitation from the bottom button.
 */
public final class MyGroupActivity extends BaseActivity implements GroupMembersAdapter.GroupMemberListener {
    private final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));
    private final ArrayList<Object> items = new ArrayList<>();
    private GroupMembersAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.my_group_title);
        getBinding().bottomButton.setVisibility(View.GONE);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMembersAdapter(this, items, this);
        getBinding().recyclerView.setAdapter(adapter);
        loadGroups();
    }

    /**
     * The client's relation for the next event (as the match list asks for it) names the group;
     * the groups call takes that group id.
     */
    private final void loadGroups() {
        getBinding().contentHeader.progressBar.setVisibility(View.VISIBLE);
        getBinding().recyclerView.setVisibility(View.GONE);
        getBinding().bottomButton.setVisibility(View.GONE);
        TicketingApi.INSTANCE.getCustomerInformationsById(this, new RelationCallback(), AppSession.INSTANCE.getClientId(this), AppSession.INSTANCE.getNextEventId(this), 50);
    }

    /**
     * Same rule as the match list's creation prompt: eligible, and no group or a declined
     * invitation. The bottom button then creates the group.
     */
    private final void showCreation(RelationGroupInformationsModel relation) {
        boolean canCreate = AppSession.INSTANCE.isGroupSubscriptionOpened(this) && relation != null && relation.isEligibleToGroupRelation()
                && (relation.getGroupId() == null || relation.getRelationStatusId() == GroupMemberModel.RELATION_STATUS_REJECTED);
        getBinding().bottomButton.setVisibility(canCreate ? View.VISIBLE : View.GONE);
        getBinding().bottomButton.setText(R.string.group_creation_button);
        getBinding().bottomButton.setOnClickListener(view -> {
            getBinding().bottomButton.setEnabled(false);
            TicketingApi.INSTANCE.createRelationGroup(this, new ReloadCallback());
        });
        getBinding().bottomButton.setEnabled(true);
    }

    /**
     * Same rule as the match list's invitation prompt: eligible, a group id and status 1. The
     * bottom button then opens the answer dialog.
     */
    private final void showAnswer(RelationGroupInformationsModel relation) {
        if (AppSession.INSTANCE.isGroupSubscriptionOpened(this) && relation != null && relation.isEligibleToGroupRelation()
                && relation.getGroupId() != null && relation.getRelationStatusId() == GroupMemberModel.RELATION_STATUS_PENDING) {
            getBinding().bottomButton.setVisibility(View.VISIBLE);
            getBinding().bottomButton.setText(R.string.group_invitation_answer);
            getBinding().bottomButton.setOnClickListener(view -> GroupInvitationDialog.Companion.show(getSupportFragmentManager(), relation.getGroupId()));
        }
    }

    /** Called by GroupInvitationDialog with the customer's answer. */
    public final void answerInvitation(long groupId, boolean accept) {
        getBinding().bottomButton.setEnabled(false);
        if (accept) {
            TicketingApi.INSTANCE.approveRelationGroupInvitation(this, new ReloadCallback(), groupId);
        } else {
            TicketingApi.INSTANCE.declineRelationGroupInvitation(this, new ReloadCallback(), groupId);
        }
    }

    private final void showGroups(List<GroupModel> groups) {
        items.clear();
        if (groups != null) {
            for (GroupModel group : groups) {
                items.add(group);
                if (group.getMembers() != null) {
                    items.addAll(group.getMembers());
                }
                // Only the owner can change the group.
                if (group.isOwner(this)) {
                    items.add(new GroupMembersAdapter.PlaceholderItem());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The group whose rows hold the given position: the nearest group header above it.
     */
    private final GroupModel groupAt(int position) {
        for (int i = Math.min(position, items.size() - 1); i >= 0; i--) {
            if (items.get(i) instanceof GroupModel) {
                return (GroupModel) items.get(i);
            }
        }
        return null;
    }

    /**
     * Called by RemoveGroupMemberDialogFragment once the server has removed the member shown at
     * position.
     */
    public final void removeMember(int position, GroupMemberModel member) {
        GroupModel group = groupAt(position);
        if (group != null && group.getMembers() != null && member != null) {
            group.getMembers().remove(member);
        }
        if (position >= 0 && position < items.size() && items.get(position) instanceof GroupMemberModel) {
            items.remove(position);
        }
        // The group header shows the member count, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberAction(GroupMemberModel member, int position) {
        GroupModel group = groupAt(position);
        if (group != null) {
            RemoveGroupMemberDialogFragment.Companion.show(getSupportFragmentManager(), position, group.getId(), member);
        }
    }

    @Override
    public void onModifyClick() {
        for (Object item : items) {
            if (item instanceof GroupModel && ((GroupModel) item).isOwner(this)) {
                DeleteGroupDialogFragment.Companion.show(getSupportFragmentManager(), ((GroupModel) item).getId());
                return;
            }
        }
    }

    private final RecyclerListBinding getBinding() {
        return (RecyclerListBinding) binding$delegate.getValue();
    }

    public final class RelationCallback extends SnackbarPresenter<ClientInfoModel> {
        @Override
        public void onSuccess(ClientInfoModel clientInfo) {
            RelationGroupInformationsModel relation = clientInfo != null ? clientInfo.getRelationGroupInformations() : null;
            showCreation(relation);
            showAnswer(relation);
            Long groupId = relation != null ? relation.getGroupId() : null;
            TicketingApi.INSTANCE.getSubscriberRelationGroups(MyGroupActivity.this, new GroupsCallback(), groupId != null ? groupId : 0L);
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBinding().contentHeader.progressBar.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public FragmentManager getFragmentHost() {
            return MyGroupActivity.this.getSupportFragmentManager();
        }

        @Override
        public Context getContext() {
            return MyGroupActivity.this;
        }
    }

    /** The group is created, or the invitation answered, on the server: the screen shows it as the server now has it. */
    public final class ReloadCallback extends SnackbarPresenter<Unit> {
        @Override
        public void onSuccess(Unit unit) {
            loadGroups();
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBinding().bottomButton.setEnabled(true);
        }

        @Override
        public FragmentManager getFragmentHost() {
            return MyGroupActivity.this.getSupportFragmentManager();
        }

        @Override
        public Context getContext() {
            return MyGroupActivity.this;
        }
    }

    public final class GroupsCallback extends SnackbarPresenter<List<GroupModel>> {
        @Override
        public void onSuccess(List<GroupModel> groups) {
            getBinding().contentHeader.progressBar.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            showGroups(groups);
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBinding().contentHeader.progressBar.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public FragmentManager getFragmentHost() {
            return MyGroupActivity.this.getSupportFragmentManager();
        }

        @Override
        public Context getContext() {
            return MyGroupActivity.this;
        }
    }

    public static final class BindingInflater extends Lambda implements Function0 {
        final AppCompatActivity activity;

        public BindingInflater(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return RecyclerListBinding.inflate(layoutInflater);
        }
    }
}
