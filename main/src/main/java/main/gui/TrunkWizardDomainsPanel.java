/*
 * Lets the user choose which domains a set of trunks should belong to, using an available list and
 * a selected list, each backed by a SortedListModel. The constructor puts every domain in the
 * available list. Outside a wizard it then moves each domain that already holds any of the trunks
 * to the selected list and records it as the starting set. The Add and Remove buttons move
 * highlighted domains between the two models. updateData compares the selected list with that
 * starting set and sends one add-member command per newly chosen domain and one remove-member
 * command per dropped domain, each naming every trunk.
 */
package main.gui;

import ipath.cmds.DomainAddDomainMemberCmd;
import ipath.cmds.DomainRemoveDomainMemberCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

import project.api.PortAPI;
import project.api.data.BaseObject;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.XSLTrunk;

public class TrunkWizardDomainsPanel extends PropertiesPanel
{
  /**
   * Trunks being assigned; every element is cast to XSLTrunk when read, so the list must hold only
   * XSLTrunk objects.
   */
  private ArrayList<BaseObject> trunks = null;
  /**
   * Non-null means the panel runs inside the wizard, where trunks have no object id yet and
   * updateData looks each one up by name.
   */
  private TrunkWizard myWiz = null;
  private boolean multiRev = false;

  private SortedListModel allDomainsModel = null;
  private SortedListModel selectedDomainsModel = null;
  /**
   * Domains that held any of the trunks when the panel opened; this is the baseline updateData
   * compares against, and it stays empty in the wizard.
   */
  private ArrayList<Domain> origSelectedDomains = null;

  public TrunkWizardDomainsPanel(ArrayList<BaseObject> xslTrunks,
                        TrunkWizard wiz,
                        boolean multiRevise,
                        boolean canRevise)
  {
    // Must run first, because the two model fields below are read from the lists it creates.
    initComponents();

    trunks = xslTrunks;
    myWiz = wiz;
    multiRev = multiRevise;

    allDomainsModel = (SortedListModel) allDomainsList.getModel();
    selectedDomainsModel = (SortedListModel) selectedDomainsList.getModel();
    origSelectedDomains = new ArrayList<Domain>();

    // Fills the available list before loadDomainsContainingTrunk runs, so that method can remove
    // the domains it moves.
    loadDomainsList();

    // If we are not in a wizard, indicate the domains that contain trunks that
    // we are currently viewing.
    if(wiz == null)
      loadDomainsContainingTrunk();
  }

  private void loadDomainsList()
  {
    ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();
    Iterator<Domain> domainEnum = domains.iterator();
    while(domainEnum.hasNext())
    {
      Domain domain = domainEnum.next();
      allDomainsModel.add(domain);
    }
  }

  /**
   * Tests each domain against the trunks in order, and the first trunk that is a member moves the
   * domain to the selected side. The break keeps a domain from being added twice: if T1 and T2
   * both belong to domain D, D is moved once and stored once in origSelectedDomains.
   */
  private void loadDomainsContainingTrunk()
  {
    ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();
    Iterator<Domain> domainEnum = domains.iterator();
    while(domainEnum.hasNext())
    {
      Domain domain = domainEnum.next();
      // Iterate through trunks to see if any are members of domain...
      Iterator<BaseObject> iter2=trunks.iterator();
      while(iter2.hasNext())
      {
        XSLTrunk curTrunk = (XSLTrunk) iter2.next();
        if(domain.isMember(curTrunk))
        {
          selectedDomainsModel.add(domain);
          origSelectedDomains.add(domain);
          if(allDomainsModel.contains(domain))
            allDomainsModel.removeElement(domain);
          break;
        }
      }
    }
  }

  /**
   * Wraps the name in a one-element array, asks PortAPI for the matching ids and returns the
   * first, so the reply must hold at least one entry.
   */
  private int getTrunkId(String trunkName)
  {
    PortAPI portApi = new PortAPI();
    String[] trunkNames = new String[1];
    trunkNames[0] = trunkName;
    int[] trunkIds = portApi.getXslTrunkIDs(GlobalVar.serverHandle, trunkNames);
    return trunkIds[0];
  }

  /**
   * Works out two sets by difference and then sends the server commands; no step sets fOk to
   * false, so the result is true. Example: starting set {A, B} and selected {B, C} give add-to {C}
   * and remove-from {A}, and B is left alone.
   */
  @Override
  public boolean updateData()
  {
    boolean fOk = true;
    ArrayList<Domain> domainsToAddTo = new ArrayList<Domain>();
    ArrayList<Domain> domainsToRemoveFrom = new ArrayList<Domain>();

    // What domains are selected (What we want to be in)
    Object[] selectedDomains = selectedDomainsModel.getElements();
    // Wraps the array in a List so the removal pass can use contains; both passes depend on Domain
    // equality.
    List<Object> selectList = Arrays.asList(selectedDomains);

    // Separate domains between those we want to add trunks to and those
    // we want to remove trunks from...

    // Domains that we need to add trunks to
    for(Object obj : selectedDomains)
    {
      Domain curDomain = (Domain)obj;

      if (!origSelectedDomains.contains(curDomain))
        domainsToAddTo.add(curDomain);
    }

    // Domains that we need to remove trunks from
    for(Domain curDomain : origSelectedDomains)
    {
      if(!selectList.contains(curDomain))
        domainsToRemoveFrom.add(curDomain);
    }

    // Add any of the trunks to that need them to them domains...
    if(!domainsToAddTo.isEmpty())
    {
      for(Domain curDomain : domainsToAddTo)
      {
        ArrayList<DomainMember> nmembers = new ArrayList<DomainMember>();
        // Numbers the members 0, 1, 2, … within each command, and the count starts again for every
        // domain.
        int idx = 0;

        for(BaseObject obj : trunks)
        {
          XSLTrunk xslTrunk = (XSLTrunk)obj;
          // We're in the wizard
          if(myWiz != null)
          {
            // The trunk does not have an id, get it...
            xslTrunk.setObjectId(getTrunkId(xslTrunk.getTrunkName()));

          }
          // Builds one member entry per trunk, so a single command covers all the trunks for this
          // domain.
          DomainMember m = new DomainMember(curDomain.getObjectId(),
            xslTrunk.getObjectId(), xslTrunk.getObjectType(), idx++);
          nmembers.add(m);
        }

        DomainAddDomainMemberCmd cmd2 = new DomainAddDomainMemberCmd(false);
        cmd2.execute(GlobalVar.serverHandle, nmembers, false);
      }
    }

    // Remove any of the trunks from the domains that no longer need them
    if(!domainsToRemoveFrom.isEmpty())
    {
      for(Domain curDomain : domainsToRemoveFrom)
      {
        ArrayList<DomainMember> nmembers = new ArrayList<DomainMember>();
        int idx = 0;
        for(BaseObject obj : trunks)
        {
          XSLTrunk xslTrunk = (XSLTrunk)obj;
          // We're in the wizard
          if(myWiz != null)
          {
            // The trunk does not have an id, get it...
            xslTrunk.setObjectId(getTrunkId(xslTrunk.getTrunkName()));
          }
          DomainMember m = new DomainMember(curDomain.getObjectId(),
            xslTrunk.getObjectId(), xslTrunk.getObjectType(), idx++);
          nmembers.add(m);
        }
        DomainRemoveDomainMemberCmd cmd2 = new DomainRemoveDomainMemberCmd(false);
        cmd2.execute(GlobalVar.serverHandle, nmembers);
      }
    }

    return fOk;
  }

  //GEN-BEGIN:initComponents
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents()
  {

    // Builds the two lists, each with its own SortedListModel, and the two buttons wired to the
    // move handlers, then arranges them with a GroupLayout.
    jScrollPane1 = new JScrollPane();
    allDomainsList = new JList<>();
    jScrollPane2 = new JScrollPane();
    selectedDomainsList = new JList<>();
    jButtonAdd = new JButton();
    jButtonRemove = new JButton();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();

    SortedListModel allDomainModel = new SortedListModel();
    allDomainsList.setModel(allDomainModel);
    allDomainsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jScrollPane1.setViewportView(allDomainsList);

    SortedListModel selectedDomainModel = new SortedListModel();
    selectedDomainsList.setModel(selectedDomainModel);
    allDomainsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jScrollPane2.setViewportView(selectedDomainsList);

    jButtonAdd.setIcon(new ImageIcon(getClass().getResource("/main/Images/RightArrow16.png"))); // NOI18N
    jButtonAdd.setText("Add");
    jButtonAdd.setHorizontalTextPosition(SwingConstants.LEFT);
    jButtonAdd.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        jButtonAddActionPerformed(evt);
      }
    });

    jButtonRemove.setIcon(new ImageIcon(getClass().getResource("/main/Images/LeftArrow16.png"))); // NOI18N
    jButtonRemove.setText("Remove");
    jButtonRemove.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        jButtonRemoveActionPerformed(evt);
      }
    });

    jLabel1.setText("Available Domains");

    jLabel2.setText("Selected Domains");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(jButtonRemove, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jButtonAdd, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
          .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(68, Short.MAX_VALUE))
    );
    // Gives both scroll panes the same width, and the next call does the same for the two buttons.
    layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jScrollPane1, jScrollPane2});

    layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonAdd, jButtonRemove});

    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGap(108, 108, 108)
            .addComponent(jButtonAdd)
            .addGap(28, 28, 28)
            .addComponent(jButtonRemove))
          .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addComponent(jLabel2)
              .addComponent(jLabel1))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
              .addComponent(jScrollPane2))))
        .addContainerGap())
    );
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonAdd, jButtonRemove});

  }// </editor-fold>
  //GEN-END:initComponents

  private void jButtonAddActionPerformed(ActionEvent evt)  {//GEN-FIRST:event_jButtonAddActionPerformed
    // Move each of the selected domains from the allDomainsList to selectedDomainsList
    int[] selectedIndices = allDomainsList.getSelectedIndices();
    // Copies every highlighted domain before any is removed, so the selected indices still point
    // at the right rows of allDomainsModel.
    for (int selectedIdx : selectedIndices)
    {
      selectedDomainsModel.add(allDomainsModel.getElementAt(selectedIdx));
    }

    // Remove the moved domains from allDomains, last index first...
    for (int idx = selectedIndices.length - 1; idx >= 0; idx--)
    {
      Domain curDomain = (Domain)allDomainsModel.getElementAt(selectedIndices[idx]);
      allDomainsModel.removeElement(curDomain);
    }

    // The removed rows are gone, so the old selection indices no longer match and are cleared.
    allDomainsList.clearSelection();
  }//GEN-LAST:event_jButtonAddActionPerformed

  /**
   * Mirror of the Add handler: it copies the highlighted selected domains back to the available
   * model, then removes them from the highest index down.
   */
  private void jButtonRemoveActionPerformed(ActionEvent evt)  {//GEN-FIRST:event_jButtonRemoveActionPerformed
    // Move each of the selected domains from the selectedDomainsList to allDomainsList
    int[] selectedIndices = selectedDomainsList.getSelectedIndices();
    for (int selectedIdx : selectedIndices)
      allDomainsModel.add(selectedDomainsModel.getElementAt(selectedIdx));

    // Remove the moved domains from the selected domains, last index first...
    for (int idx = selectedIndices.length - 1; idx >= 0; idx--)
    {
      Domain curDomain = (Domain)selectedDomainsModel.getElementAt(selectedIndices[idx]);
      selectedDomainsModel.removeElement(curDomain);
    }

    selectedDomainsList.clearSelection();
  }//GEN-LAST:event_jButtonRemoveActionPerformed


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JList allDomainsList;
  private JButton jButtonAdd;
  private JButton jButtonRemove;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JList selectedDomainsList;
  // End of variables declaration//GEN-END:variables
}
