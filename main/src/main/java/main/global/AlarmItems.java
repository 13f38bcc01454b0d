/*
 * Builds a fixed set of alarm checkboxes, gathers them into group arrays, one per family of
 * interfaces, and picks a group for a given port. Each AlmCheckBox is built from a label and
 * either a single number or an ItemObject array of duration or percentage choices, and each choice
 * carries its own number. getAlmCheckBoxes maps an interface code and a line type to one of the
 * group arrays. For interface codes it does not list, it falls back to the PIM type.
 * setDefaultAlarms looks up the port's PIM, runs that mapping, then zeroes both of the port's
 * configuration masks. All state is per instance: every AlarmItems object builds its own
 * checkboxes, and its group arrays hold references to those same objects.
 */
package main.global;

import main.gui.AlmCheckBox;
import main.gui.ItemObject;

import project.api.data.Pim;
import project.api.data.Port;

/** Creates Alarm checkboxes
 */
public class AlarmItems {

  /** Alarm Checkboxes */
  public AlmCheckBox linkBit = new AlmCheckBox("Link Bit",0);
  /**
   * linkBit and continuity are both in every DirectConnect group array below, and each of those
   * arrays holds these same two objects, not copies.
   */
  public AlmCheckBox continuity = new AlmCheckBox("Continuity",14);

  /** Error:LossOfCarrier */
  private ItemObject lossCarrierMS[] = {new ItemObject("100 ms",1), new ItemObject("250 ms",2),
                                        new ItemObject("1000 ms",3), new ItemObject("2500 ms",4)};
  /**
   * Each choice array must be declared above the checkbox that takes it. Instance fields
   * initialise in textual order, and naming a later field here by simple name is an illegal
   * forward reference. The four choices carry 1 to 4 in listed order.
   */
  public AlmCheckBox lossCarrier = new AlmCheckBox("Loss of Carrier for > ", lossCarrierMS);

  /** Alarm:CarrierDetectActive */
  private ItemObject carrierDetectSecs[] = {new ItemObject("5 secs",5), new ItemObject("10 secs",6),
                                            new ItemObject("30 secs",7), new ItemObject("60 secs",8)};
  public AlmCheckBox carrierDetect = new AlmCheckBox("Carrier Detect active for > ", carrierDetectSecs);

  /** Alarm:RtsWithoudCts */
  public AlmCheckBox rts = new AlmCheckBox("RTS without CTS > 0.5 secs",9);

  /** Alarm:RsWithoudCs */
  public AlmCheckBox rs = new AlmCheckBox("RS without CS > 0.5 secs",9);

  /** Alarm:RingIndicator */
  public AlmCheckBox ringIndicator = new AlmCheckBox("Ring Indicator > 5 rings without answer",10);

  /** Alarm:IncomingCallActive */
  public AlmCheckBox incomingCall = new AlmCheckBox("Incoming call > 5 rings without answer",10);

  /** Alarm:LossOfSQ */
  public AlmCheckBox lossSQ = new AlmCheckBox("Loss of SQ while Carrier is active",11);

  /** Alarm:LossOfSQLossOfRTS */
  public AlmCheckBox lossDSR = new AlmCheckBox("Loss of DSR",12);
  /**
   * lossDSR and lossDM share 12, as do rts and rs (9), ringIndicator and incomingCall (10),
   * lossDTR and lossTR (13), and dsrPresent and dmPresent (15). In each pair the first member goes
   * only into RS-232 groups and the second only into RS-449 groups, so no group array holds both
   * members of a pair.
   */
  public AlmCheckBox lossDM = new AlmCheckBox("Loss of DM",12);

  /** Alarm:LossOfDTRorTR */
  public AlmCheckBox lossDTR = new AlmCheckBox("Loss of DTR", 13);
  public AlmCheckBox lossTR = new AlmCheckBox("Loss of TR",13);

  /** Alarm:RsWithoutSq */
  public AlmCheckBox dsrPresent = new AlmCheckBox("DSR Present",15);
  public AlmCheckBox dmPresent = new AlmCheckBox("DM Present",15);

  /** Alarm:DtrAlarmsMask */
  public AlmCheckBox dtrPresent = new AlmCheckBox("DTR Present",31);
  /**
   * All four checkboxes under this heading carry 31. dtrPresent and ringDTR both sit in
   * dceRs232Alms, and trPresent and incomingCallTR both sit in dceRs449Alms, so within those
   * groups the number alone does not tell them apart.
   */
  public AlmCheckBox trPresent = new AlmCheckBox("TR Present",31);
  public AlmCheckBox ringDTR = new AlmCheckBox("Ring indicator without DTR",31);
  public AlmCheckBox incomingCallTR = new AlmCheckBox("Incoming call without TR",31);

  /** Error:TransmitDataPatternRepeats */
  private ItemObject txSecs[] = {new ItemObject("1 sec",16), new ItemObject("2 secs",17),
                                 new ItemObject("5 secs",18), new ItemObject("10 secs",19),
                                 new ItemObject("30 secs",20), new ItemObject("60 secs",27),
                                 new ItemObject("120 secs",28), new ItemObject("600 secs",32),
                                 new ItemObject("900 secs",33), new ItemObject("1200 secs",34)};
  /**
   * Choice numbers do not rise in step with the durations. Here 1 to 30 secs take 16 to 20, then
   * the run jumps to 27, 28 and 32 to 34, while rxSecs takes 21 to 25, 29, 30 and 35 to 37. When
   * editing, keep each label paired with its own number.
   */
  public AlmCheckBox txRepeat = new AlmCheckBox("Transmit Data-Pattern repeats > ", txSecs);

  /** Error:ReceiveDataPatternRepeats */
  private ItemObject rxSecs[] = {new ItemObject("1 sec",21), new ItemObject("2 secs",22),
                                 new ItemObject("5 secs",23), new ItemObject("10 secs",24),
                                 new ItemObject("30 secs",25), new ItemObject("60 secs",29),
                                 new ItemObject("120 secs",30),new ItemObject("600 secs",35),
                                 new ItemObject("900 secs",36),new ItemObject("1200 secs",37)};
  public AlmCheckBox rxRepeat = new AlmCheckBox("Receive Data-Pattern repeats > ", rxSecs);

  /** Alarm:LossReceivedReady @transmit RTS */
  private ItemObject lossReceiverMS[] = {new ItemObject("100 ms",1), new ItemObject("250 ms",2),
                                        new ItemObject("1000 ms",3), new ItemObject("3000 ms",4)};
  /**
   * This list reuses the numbers 1 to 4 of lossCarrierMS, but its last label is 3000 ms where that
   * one has 2500 ms. receiverReadySecs below likewise reuses 5 to 8 from carrierDetectSecs.
   */
  public AlmCheckBox lossReceiver = new AlmCheckBox("Loss of Receiver Ready for ", lossReceiverMS);

  /** Alarm:ReceiverReadyActive @transmit RTS */
  private ItemObject receiverReadySecs[] = {new ItemObject("5 secs",5), new ItemObject("10 secs",6),
                                            new ItemObject("30 secs",7), new ItemObject("60 secs",8)};
  public AlmCheckBox receiverReady = new AlmCheckBox("Receiver Ready active for ", receiverReadySecs);

  /** Transceiver Alarms */
  public AlmCheckBox emLowPower = new AlmCheckBox("EM Low Power",1);
  /**
   * The six transceiver checkboxes carry 1 to 6 and appear only in the analog groups. The DCE
   * group takes all six; the DTE group takes only the three EM ones.
   */
  public AlmCheckBox emOverPower = new AlmCheckBox("EM Over Power",2);
  public AlmCheckBox emSigLoss = new AlmCheckBox("EM Signal Loss",3);
  public AlmCheckBox cmLowPower = new AlmCheckBox("CM Low Power",4);
  public AlmCheckBox cmOverPower = new AlmCheckBox("CM Over Power",5);
  public AlmCheckBox cmSigLoss = new AlmCheckBox("CM Signal Loss",6);

  /** x.21 Control Lead Transition Monitoring */
  private ItemObject cnrReadyMS[] = {new ItemObject("100 ms",1), new ItemObject("200 ms",2),
                                     new ItemObject("500 ms",3), new ItemObject("1000 ms",4),
                                     new ItemObject("3000 ms",5)};
  /**
   * The five x.21 transition lists run on from one another: 1 to 5, 6 to 10, 11 to 13 then 16 and
   * 17, 18 to 22, and 23 to 27. Each list is ordered 100, 200, 500, 1000, 3000 ms. The number
   * before the colon in each label is part of the label string as written.
   */
  public AlmCheckBox cnrReady = new AlmCheckBox("14:DTE CNR & DCE ready for ", cnrReadyMS);

  private ItemObject notReadyMS[] = {new ItemObject("100 ms",6), new ItemObject("200 ms",7),
                                     new ItemObject("500 ms",8), new ItemObject("1000 ms",9),
                                     new ItemObject("3000 ms",10)};
  public AlmCheckBox notReady = new AlmCheckBox("18:DTE ready & DCE not ready for ", notReadyMS);

  private ItemObject unrNotReadyMS[] = {new ItemObject("100 ms",11), new ItemObject("200 ms",12),
                                        new ItemObject("500 ms",13), new ItemObject("1000 ms",16),
                                        new ItemObject("3000 ms",17)};
  public AlmCheckBox unrNotReady = new AlmCheckBox("22:DTE UNR & DCE not ready for ", unrNotReadyMS);

  private ItemObject cnrNotReadyMS[] = {new ItemObject("100 ms",18), new ItemObject("200 ms",19),
                                        new ItemObject("500 ms",20), new ItemObject("1000 ms",21),
                                        new ItemObject("3000 ms",22)};
  public AlmCheckBox cnrNotReady = new AlmCheckBox("23:DTE CNR & DCE not ready for ", cnrNotReadyMS);

  private ItemObject readyMS[] = {new ItemObject("100 ms",23), new ItemObject("200 ms",24),
                                  new ItemObject("500 ms",25), new ItemObject("1000 ms",26),
                                  new ItemObject("3000 ms",27)};
  public AlmCheckBox ready = new AlmCheckBox("1:DTE ready & DCE ready for ", readyMS);

  /** x.21-MonitorDataPatterns */
  private ItemObject x21TxSecs[] = {new ItemObject("1 sec",32), new ItemObject("2 secs",33),
                                    new ItemObject("5 secs",34), new ItemObject("10 secs",35),
                                    new ItemObject("30 secs",36), new ItemObject("60 secs",37),
                                    new ItemObject("120 secs",38), new ItemObject("600 secs",46),
                                    new ItemObject("900 secs",47), new ItemObject("1200 secs",48)};
  /**
   * The x.21 data-pattern lists use 32 to 38 then 46 to 48 for transmit, and 39 to 45 then 49 to
   * 51 for receive. Only dceX21WithDataAlms holds both of these checkboxes; the DTE variant takes
   * the transmit one alone.
   */
  public AlmCheckBox x21TxRepeat = new AlmCheckBox("Transmit Data-Pattern repeats > ", x21TxSecs);

  private ItemObject x21RxSecs[] = {new ItemObject("1 sec",39), new ItemObject("2 secs",40),
                                    new ItemObject("5 secs",41), new ItemObject("10 secs",42),
                                    new ItemObject("30 secs",43), new ItemObject("60 secs",44),
                                    new ItemObject("120 secs",45), new ItemObject("600 secs",49),
                                    new ItemObject("900 secs",50), new ItemObject("1200 secs",51)};
  public AlmCheckBox x21RxRepeat = new AlmCheckBox("Receive Data-Pattern repeats > ", x21RxSecs);

  /** Alarm:Falt:LocalLoss */
  private ItemObject localLossSecs[] = {new ItemObject("1 sec",1), new ItemObject("2 secs",2),
                                        new ItemObject("5 secs",3), new ItemObject("10 secs",4),
                                        new ItemObject("30 secs",5)};
  public AlmCheckBox t1e1LocalLoss = new AlmCheckBox("Link bit/Local loss of signal > ", localLossSecs);

  /** Alarm:CodingViolationActive */
  private ItemObject codingVioltationSecs[] = {new ItemObject("0 sec",11), new ItemObject("1 sec",6),
                                               new ItemObject("2 secs",7), new ItemObject("5 secs",8),
                                               new ItemObject("10 secs",9), new ItemObject("30 secs",10)};
  /**
   * The 0 sec choice is listed first but carries 11, after 6 to 10 for 1 to 30 secs.
   * excessZerosSecs below has the same shape, with 20 first and 15 to 19 after.
   */
  public AlmCheckBox codingViolation = new AlmCheckBox("Coding Violation for > ", codingVioltationSecs);

  /** Alarm:ExcessiveZerosActive */
  private ItemObject excessZerosSecs[] = {new ItemObject("0 sec",20), new ItemObject("1 sec",15),
                                          new ItemObject("2 secs",16), new ItemObject("5 secs",17),
                                          new ItemObject("10 secs",18), new ItemObject("30 secs",19)};
  public AlmCheckBox excessZeros = new AlmCheckBox("Excessive Zeros for > ", excessZerosSecs);

  /** BT10 Alarm Checkbox */
  public AlmCheckBox linkTestStat = new AlmCheckBox("Link test status", 2);

  /** LossOfSignal:Secondes1to30 */
  private ItemObject receiveLossSigSecs[] = {new ItemObject("1 sec",1), new ItemObject("2 secs",2),
                                             new ItemObject("5 secs",3), new ItemObject("10 secs",4),
                                             new ItemObject("30 secs",5)};
  /**
   * receiveLossSig backs both bt100Alms and oc3Alms, so those two groups return the very same
   * checkbox object.
   */
  public AlmCheckBox receiveLossSig = new AlmCheckBox("Receive loss of signal > ", receiveLossSigSecs);

  /** LossOfActivity:Secondes1to30 */
  private ItemObject receiveLossActSecs[] = {new ItemObject("1 sec",1), new ItemObject("2 secs",2),
                                             new ItemObject("5 secs",3), new ItemObject("10 secs",4),
                                             new ItemObject("30 secs",5)};
  public AlmCheckBox receiveLossAct = new AlmCheckBox("Receive loss of activity > ", receiveLossActSecs);

  /** GB4 Alarm Checkbox */
  private ItemObject gb4receiveLossSigSecs[] = {new ItemObject("1 sec",17), new ItemObject("2 secs",18),
                                          new ItemObject("5 secs",19), new ItemObject("10 secs",20),
                                          new ItemObject("30 secs",21)};
  public AlmCheckBox gb4receiveLossSig = new AlmCheckBox("Receive loss of signal > ", gb4receiveLossSigSecs);

  /** GB8 Alarm Checkbox */
  private ItemObject gb8receiveLossSigSecs[] = {new ItemObject("1 sec",1), new ItemObject("2 secs",2),
                                          new ItemObject("5 secs",3), new ItemObject("10 secs",4),
                                          new ItemObject("30 secs",5)};
  /**
   * The gb4 and gb8 loss-of-signal checkboxes have identical labels and differ only in their
   * choice numbers: 17 to 21 for gb4, 1 to 5 for gb8.
   */
  public AlmCheckBox gb8receiveLossSig = new AlmCheckBox("Receive loss of signal > ", gb8receiveLossSigSecs);

  /** TxCrcError:Alarm */
  private ItemObject txCrcSecs[] = {new ItemObject("1 sec",6), new ItemObject("10 secs",7),
                                    new ItemObject("20 secs",8)};
  /**
   * The CRC, invalid-word and utilisation lists hold three choices each. In declaration order they
   * take 6 to 11, then 15 to 56, three per list. A >= list and its <= counterpart share labels but
   * not numbers; for example, TX utilisation over 24 hours uses 21 to 23 for >= and 30 to 32 for
   * <=.
   */
  public AlmCheckBox txCrc = new AlmCheckBox("TX CRC Error >= ", txCrcSecs);

  /** RxCrcError:Alarm */
  private ItemObject rxCrcSecs[] = {new ItemObject("1 sec",9), new ItemObject("10 secs",10),
                                    new ItemObject("20 secs",11)};
  public AlmCheckBox rxCrc = new AlmCheckBox("RX CRC Error >= ", rxCrcSecs);

  /** TxInvlidWord:Alarm */
  private ItemObject txInvalidWordSecs[] = {new ItemObject("1 sec",15), new ItemObject("10 secs",16),
                                            new ItemObject("20 secs",17)};
  public AlmCheckBox txInvalidWord = new AlmCheckBox("TX Invalid Word >= ", txInvalidWordSecs);

  /** RxInvlidWord:Alarm */
  private ItemObject rxInvalidWordSecs[] = {new ItemObject("1 sec",18), new ItemObject("10 secs",19),
                                       new ItemObject("20 secs",20)};
  public AlmCheckBox rxInvalidWord = new AlmCheckBox("RX Invalid Word >= ", rxInvalidWordSecs);

  /** TxUtil:24hrs */
  private ItemObject txUtilPercent24g[] = {new ItemObject("50%",21), new ItemObject("60%",22),
                                           new ItemObject("70%",23)};
  public AlmCheckBox txUtil24g = new AlmCheckBox("TX Utilization (for 24 hours) >= ", txUtilPercent24g);

  /** RxUtil:24hrs */
  private ItemObject rxUtilPercent24g[] = {new ItemObject("50%",24), new ItemObject("60%",25),
                                           new ItemObject("70%",26)};
  public AlmCheckBox rxUtil24g = new AlmCheckBox("RX Utilization (for 24 hours) >= ", rxUtilPercent24g);

  /** CircUtil:24hrs */
  private ItemObject circUtilPercent24g[] = {new ItemObject("70%",27), new ItemObject("80%",28),
                                             new ItemObject("90%",29)};
  public AlmCheckBox circUtil24g = new AlmCheckBox("Circuit Utilization (for 24 hours) >= ", circUtilPercent24g);

  /** TxUtil:24hrs */
  private ItemObject txUtilPercent24l[] = {new ItemObject("50%",30), new ItemObject("60%",31),
                                           new ItemObject("70%",32)};
  public AlmCheckBox txUtil24l = new AlmCheckBox("TX Utilization (for 24 hours) <= ", txUtilPercent24l);

  /** RxUtil:24hrs */
  private ItemObject rxUtilPercent24l[] = {new ItemObject("50%",33), new ItemObject("60%",34),
                                           new ItemObject("70%",35)};
  public AlmCheckBox rxUtil24l = new AlmCheckBox("RX Utilization (for 24 hours) <= ", rxUtilPercent24l);

  /** CircUtil:24hrs */
  private ItemObject circUtilPercent24l[] = {new ItemObject("70%",36), new ItemObject("80%",37),
                                             new ItemObject("90%",38)};
  public AlmCheckBox circUtil24l = new AlmCheckBox("Circuit Utilization (for 24 hours) <= ", circUtilPercent24l);

  /** TxUtil:1hr */
  private ItemObject txUtilPercent1g[] = {new ItemObject("50%",39), new ItemObject("60%",40),
                                          new ItemObject("70%",41)};
  public AlmCheckBox txUtil1g = new AlmCheckBox("TX Utilization (for 1 hour) >= ", txUtilPercent1g);

  /** RxUtil:1hr */
  private ItemObject rxUtilPercent1g[] = {new ItemObject("50%",42), new ItemObject("60%",43),
                                          new ItemObject("70%",44)};
  public AlmCheckBox rxUtil1g = new AlmCheckBox("RX Utilization (for 1 hour) >= ", rxUtilPercent1g);

  /** CircUtil:1hr */
  private ItemObject circUtilPercent1g[] = {new ItemObject("70%",45), new ItemObject("80%",46),
                                            new ItemObject("90%",47)};
  public AlmCheckBox circUtil1g = new AlmCheckBox("Circuit Utilization (for 1 hour) >= ", circUtilPercent1g);

  /** TxUtil:1hr */
  private ItemObject txUtilPercent1l[] = {new ItemObject("50%",48), new ItemObject("60%",49),
                                          new ItemObject("70%",50)};
  public AlmCheckBox txUtil1l = new AlmCheckBox("TX Utilization (for 1 hour) <= ", txUtilPercent1l);

  /** RxUtil:1hr */
  private ItemObject rxUtilPercent1l[] = {new ItemObject("50%",51), new ItemObject("60%",52),
                                           new ItemObject("70%",53)};
  public AlmCheckBox rxUtil1l = new AlmCheckBox("RX Utilization (for 1 hour) <= ", rxUtilPercent1l);

  /** CircUtil:1hr */
  private ItemObject circUtilPercent1l[] = {new ItemObject("70%",54), new ItemObject("80%",55),
                                            new ItemObject("90%",56)};
  public AlmCheckBox circUtil1l = new AlmCheckBox("Circuit Utilization (for 1 hour) <= ", circUtilPercent1l);

  /** Checkbox arrays */
  public AlmCheckBox linkContAlms[] = {linkBit,continuity};
  /**
   * These arrays must stay below every checkbox they list, since Java initialises fields in
   * textual order. getAlmCheckBoxes returns them directly, so a caller writing into a returned
   * array changes it for all later calls on this instance.
   */
  public AlmCheckBox linkAlms[] = {linkBit};
  public AlmCheckBox contAlms[] = {continuity};

  // DirectConnect
  public AlmCheckBox dceRs232Alms[] = {linkBit,continuity,lossCarrier,carrierDetect,rts,ringIndicator,lossSQ,
                                       lossDSR,lossDTR,dsrPresent,dtrPresent,ringDTR,txRepeat,rxRepeat};
  /**
   * The DTE RS-232 group is a subset of the DCE one: link, continuity, DTR loss and presence, and
   * transmit repeats.
   */
  public AlmCheckBox dteRs232Alms[]= {linkBit,continuity,lossDTR,dtrPresent,txRepeat};

  /**
   * The RS-449 groups mirror the RS-232 ones entry for entry with the counterpart checkboxes
   * swapped in (lossReceiver for lossCarrier, rs for rts, and so on). The DCE group has no
   * counterpart of lossSQ, so it holds 13 entries against 14. txRepeat and rxRepeat are the same
   * objects in both.
   */
  public AlmCheckBox dceRs449Alms[] = {linkBit,continuity,lossReceiver,receiverReady,rs,incomingCall,
                                       lossDM,lossTR,dmPresent,trPresent,incomingCallTR,txRepeat,rxRepeat};
  public AlmCheckBox dteRs449Alms[] = {linkBit,continuity,lossTR,trPresent,txRepeat};
  public AlmCheckBox dceAnalogAlms[] = {linkBit,continuity,emLowPower,emOverPower,emSigLoss,
                                        cmLowPower,cmOverPower,cmSigLoss};
  public AlmCheckBox dteAnalogAlms[] = {linkBit,continuity,emLowPower,emOverPower,emSigLoss};
  /**
   * x21Alms adds the five transition checkboxes to link and continuity. dceX21WithDataAlms is
   * x21Alms plus both x.21 data-pattern checkboxes.
   */
  public AlmCheckBox x21Alms[] = {linkBit,continuity,cnrReady,notReady,unrNotReady,cnrNotReady,
                                  ready};
  public AlmCheckBox dceX21WithDataAlms[] = {linkBit,continuity,cnrReady,notReady,unrNotReady,cnrNotReady,
                                             ready,x21TxRepeat,x21RxRepeat};
  public AlmCheckBox dteX21WithDataAlms[] = {linkBit,continuity,x21TxRepeat};

  //CSU_DSU
  public AlmCheckBox t1e1FiberAlms[] = {t1e1LocalLoss};
  /**
   * Each CSU_DSU group adds one checkbox to the previous one: fibre has local loss, T1/E1 adds
   * coding violation, T3/E3 adds excessive zeros. All three share the same t1e1LocalLoss object.
   */
  public AlmCheckBox t1e1Alms[] = {t1e1LocalLoss,codingViolation};
  public AlmCheckBox t3e3Alms[] = {t1e1LocalLoss,codingViolation,excessZeros};

  // MuxInterfaces
  public AlmCheckBox bt10Alms[] = {linkTestStat};
  public AlmCheckBox bt100Alms[] = {receiveLossSig};
  public AlmCheckBox oc3Alms[] = {receiveLossSig};
  public AlmCheckBox gb4Alms[] = {gb4receiveLossSig};
  public AlmCheckBox gb8Alms[] = {gb8receiveLossSig};

  /**
   * Returns the group for interface code ifc. Where a code has both DCE and DTE groups, lineType 0
   * picks DCE and any other value picks DTE. Codes absent from the outer switch are resolved by
   * pimType. The result is null for an unlisted ifc with pimType -1, and an unlisted ifc with an
   * unlisted pimType throws IllegalArgumentException. Example: ifc 9 with lineType 1 gives
   * dteRs449Alms, five checkboxes.
   */
  public AlmCheckBox[] getAlmCheckBoxes(int ifc, int lineType, int pimType) {

    // Stays null only on the pimType -1 path; every other path assigns a group or throws.
    AlmCheckBox[] alms = null;
    switch(ifc) {
      case 1:
      case 13:
      case 19:
      case 23:
      case 38:
      case 39:
      case 40:
      case 43:
      case 47:
      case 53:
      case 54:
        // These codes ignore both lineType and pimType and always get link bit plus continuity.
        alms = linkContAlms;
        break;

      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 10:
      case 11:
      case 21:
      case 26:
      case 27:
      case 30:
      case 31:
      case 37:
      case 42:
      case 44:
      case 46:
      case 48:
      case 50:
      case 51:
      case 56:
      case 58:
      case 59:
      case 76:
        // Any lineType other than 0, negative values included, takes the DTE branch.
        if (lineType == 0) {
          alms = dceRs232Alms;
        }
        else {
          alms = dteRs232Alms;
        }
        break;

      case 8:
      case 18:
      case 66:
        if (lineType == 0) {
          alms = dceAnalogAlms;
        }
        else {
          alms = dteAnalogAlms;
        }
        break;

      case 9:
      case 24:
      case 25:
      case 49:
      case 57:
        if (lineType == 0) {
          alms = dceRs449Alms;
        }
        else {
          alms = dteRs449Alms;
        }
        break;

      case 12:
      case 28:
      case 29:
      case 52:
        if (lineType == 0) {
          alms = x21Alms;
        }
        else {
          // For these x.21 codes a non-zero lineType gets plain link and continuity. Code 60 below
          // is the only interface code that reaches the x.21 groups with data-pattern checkboxes.
          alms = linkContAlms;
        }
        break;

      case 14:
      case 16:
      case 20:
      case 22:
      case 32:
      case 35:
      case 36:
      case 41:
        // contAlms holds continuity alone, without linkBit.
        alms = contAlms;
        break;

      case 15:
      case 17:
        // Codes 15 and 17 get local loss only, with neither link bit nor continuity.
        alms = t1e1FiberAlms;
        break;

      case 60:
        if (lineType == 0) {
          alms = dceX21WithDataAlms;
        }
        else {
          alms = dteX21WithDataAlms;
        }
        break;

      case 61:
      case 62:
      case 63:
        alms = t3e3Alms;
        break;

      // Codes 61 to 74 map to the same groups that the PIM fallback gives for PIM types 1024 and
      // 2048, 4096, 8192, 16384, and 32768 and 65536. So these ports resolve alike whether matched
      // by interface code or by PIM type.
      case 64:
        alms = bt100Alms;
        break;

      case 65:
        alms = oc3Alms;
        break;

      case 67:
        alms = bt10Alms;
        break;

      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
        alms = t1e1Alms;
        break;

      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
      case 101:
      case 113:
      case 114:
        // All these codes share gb4Alms. No interface code leads to gb8Alms; only PIM type
        // 16777216 does.
        alms = gb4Alms;
        break;

        // Reached for any ifc not listed above, such as 0, 34 or 100. pimType is read only here,
        // so it has no effect whenever ifc matches a case.
        default:
          // Depends on PIM
          switch(pimType) {
            // Leaves alms null and returns it, so a caller that can pass -1 must handle a null
            // result.
            case -1:
              break;
            case 1:
            case 2:
            case 4:
            case 8:
              alms = linkContAlms;
              break;

            case 1024:
            case 2048:
              alms = t3e3Alms;
              break;

            case 4096:
              alms = bt100Alms;
              break;

            case 8192:
              alms = oc3Alms;
              break;

            case 16384:
              alms = bt10Alms;
              break;

            case 32768:
            case 65536:
              alms = t1e1Alms;
              break;

            case 4194304:
            case 8388608:
            case 1048576:
            case 2097152:
            case 524288:
            case 262144:
              alms = gb4Alms;
              break;

            // These seventeen values map to gb4Alms: 33554432 to 33554448 except 33554435, plus
            // 33554480. 33554435 itself falls to the default and throws.
            case 33554448:
            case 33554446:
            case 33554445:
            case 33554447:
            case 33554437:
            case 33554438:
            case 33554442:
            case 33554441:
            case 33554440:
            case 33554439:
            case 33554444:
            case 33554443:
            case 33554436:
            case 33554434:
            case 33554433:
            case 33554432:
            case 33554480:
              alms = gb4Alms;
              break;

             case 16777216:
              alms = gb8Alms;
              break;
            // Any other PIM type, 0 included, throws. An unlisted ifc must therefore come with one
            // of the listed PIM types or -1.
            default:
              throw new IllegalArgumentException("unknown PIM type");
          }

    }
    return alms;
  }

  /** Clears both Port configuration masks
  ***/
  public void setDefaultAlarms(Port port) {

    // The PIM is fetched through the global system data for this port; its type feeds the fallback
    // switch in getAlmCheckBoxes.
    Pim pim = GlobalVar.SystemData.getPim(port);
    // An unlisted interface code paired with an unlisted PIM type makes this call throw
    // IllegalArgumentException, and then neither mask below is cleared.
    getAlmCheckBoxes(port.getInterface(),port.getType(),pim.getType());
    // Both boolean values are passed with 0, so both masks end up 0 whatever they held before.
    port.setCfgMask(false,0);
    port.setCfgMask(true,0);
  }
}
