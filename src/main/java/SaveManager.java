/*
 * Stores the game, league, team and player state in record 1 of the RMS store "fumadata" and reads
 * it back. save serializes fixed counts (54 team names, 18 teams, 37 players) through a
 * DataOutputStream, and load reads the same fields in the same order into the existing objects, so
 * both sequences must change together. The game and league references are taken from the midlet
 * once, at construction, so midlet.game and its league must exist by then.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveManager 
{
	public FuMaMidlet midlet=null;
	/**
	 * Opened once in the constructor and held until close.
	 */
	private RecordStore recordStore=null;

	public Game game=null;
	public League league=null;
	/**
	 * Cursors reused by the save and load loops.
	 */
	public Team team=null;
	public Player player=null;


	public SaveManager(FuMaMidlet midlet)
	{
		this.midlet=midlet;
		try
		{
			// true creates the store if it does not exist yet.
			recordStore = RecordStore.openRecordStore("fumadata", true);
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}

		// get data reference
		game = midlet.game;	
		// Captured once, so a league assigned to game.league later is not seen here.
		league = game.league;
	}

	public final void close()
	{
		try
		{
			recordStore.closeRecordStore();
		}
		catch (Exception ex)
		{
     		System.out.println("***");
		}
	}

	public final void save()
	{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(bos);

		try
		{
			// The order of writes defines the record layout, and load must read in exactly this
			// order.
			dos.writeInt(game.account);
			dos.writeInt(game.division);
			dos.writeInt(game.season);
			dos.writeInt(game.crowdSizes[0]);
			dos.writeInt(game.crowdSizes[1]);
			dos.writeInt(game.crowdSizes[2]);
			dos.writeInt(game.expansionWeeks[0]);
			dos.writeInt(game.expansionWeeks[1]);
			dos.writeInt(game.expansionWeeks[2]);
			dos.writeInt(game.prices[0]);
			dos.writeInt(game.prices[1]);
			dos.writeInt(game.prices[2]);

			dos.writeInt(league.round);
			dos.writeUTF(league.userTeamName);

			// teamNames
			for (int i=0; i<54; i++)
			{
				dos.writeUTF(league.teamNames[i]);
			}

			// Teams	
			for (int i=0; i<18; i++)
			{
				// Teams and players are written in their current vector order, and load writes
				// back into the objects at the same indexes.
				team=(Team)league.teams.elementAt(i);
				dos.writeUTF(team.name);
				dos.writeInt(team.formationSlots[0]);
				dos.writeInt(team.formationSlots[1]);
				dos.writeInt(team.formationSlots[2]);
				dos.writeInt(team.formationSlots[3]);
				dos.writeInt(team.formationSlots[4]);
				dos.writeInt(team.positionWeights[0]);
				dos.writeInt(team.positionWeights[1]);
				dos.writeInt(team.positionWeights[2]);
				dos.writeInt(team.positionWeights[3]);
				dos.writeInt(team.positionWeights[4]);
				dos.writeInt(team.positionWeights[5]);
				dos.writeUTF(team.formationString);
				dos.writeInt(team.points);
				dos.writeInt(team.fitnessBonus);
			}
			
			// Players
			for (int i=0; i<37; i++)
			{
				player=(Player)league.players.elementAt(i);
				dos.writeUTF(player.name);
				dos.writeInt(player.position);
				dos.writeInt(player.passing);
				dos.writeInt(player.tackling);
				dos.writeInt(player.fitness);
				dos.writeInt(player.form);
				dos.writeInt(player.age);
				dos.writeInt(player.starter);
				// number carries the player's id, so it travels with the data even though
				// sortPlayersBySkill may change the pool order.
				dos.writeInt(player.number);
				dos.writeInt(player.rating);
				dos.writeInt(player.transferStatus);
				dos.writeInt(player.minRange);
				dos.writeInt(player.maxRange);
				dos.writeInt(player.salary);
				dos.writeInt(player.sellValue);
				dos.writeInt(player.transferValue);
				dos.writeInt(player.passingTraining);
				dos.writeInt(player.tacklingTraining);
				dos.writeInt(player.retirementAge);
				dos.writeInt(player.recovery);
			}
		}
		catch (IOException ioe)
		{
     		System.out.println(ioe);
     		ioe.printStackTrace();
		}

		// write to recordstore
		byte[] recordData = bos.toByteArray();
		// The whole state goes into a single record.
		try
		{
			// setRecord(1, ...) relies on RMS giving id 1 to the first record added to a store,
			// which the addRecord branch creates.
			if (recordStore.getNumRecords()>0)
			{
				recordStore.setRecord(1,recordData,0,recordData.length);
			}
			else
			{
				recordStore.addRecord(recordData, 0, recordData.length);
			}
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}
	}

	public final void load()
	{
		// read recordstore
		try
		{
			if (recordStore.getNumRecords()>0)
			{
				byte[] recData = recordStore.getRecord(1);

				ByteArrayInputStream bais=new ByteArrayInputStream(recData);
				DataInputStream dis=new DataInputStream(bais);

				String readUTF = null;
				
				try
				{
					// Values overwrite the existing objects in place and no Team or Player is
					// created, so the league must already hold 18 teams and 37 players.
					game.account=dis.readInt();
					game.division=dis.readInt();
					game.season=dis.readInt();
					game.crowdSizes[0]=dis.readInt();
					game.crowdSizes[1]=dis.readInt();
					game.crowdSizes[2]=dis.readInt();
					game.expansionWeeks[0]=dis.readInt();
					game.expansionWeeks[1]=dis.readInt();
					game.expansionWeeks[2]=dis.readInt();
					game.prices[0]=dis.readInt();
					game.prices[1]=dis.readInt();
					game.prices[2]=dis.readInt();
					
					// League
					league.round=dis.readInt();
					league.userTeamName=dis.readUTF();

					// TeamNames
					for (int i=0; i<54; i++)
					{
						league.teamNames[i]=dis.readUTF();
					}
					
					// Teams
					for (int i=0; i<18; i++)
					{
						team=(Team)league.teams.elementAt(i);
						team.name=dis.readUTF();
						team.formationSlots[0]=dis.readInt();
						team.formationSlots[1]=dis.readInt();
						team.formationSlots[2]=dis.readInt();
						team.formationSlots[3]=dis.readInt();
						team.formationSlots[4]=dis.readInt();
						team.positionWeights[0]=dis.readInt();
						team.positionWeights[1]=dis.readInt();
						team.positionWeights[2]=dis.readInt();
						team.positionWeights[3]=dis.readInt();
						team.positionWeights[4]=dis.readInt();
						team.positionWeights[5]=dis.readInt();
						team.formationString=dis.readUTF();
						// Runs before points and fitnessBonus are read, so setLineStrength
						// sees this team's restored formation with the bonuses from before the
						// load.
						team.setLineStrength(game.division);
						team.points=dis.readInt();
						team.fitnessBonus=dis.readInt();
					}

					// Players
					for (int i=0; i<37; i++)
					{
						player=(Player)league.players.elementAt(i);
						player.name=dis.readUTF();
						player.position=dis.readInt();
						player.passing=dis.readInt();
						player.tackling=dis.readInt();
						player.fitness=dis.readInt();
						player.form=dis.readInt();
						player.age=dis.readInt();
						player.starter=dis.readInt();
						player.number=dis.readInt();
						player.rating=dis.readInt();
						player.transferStatus=dis.readInt();
						player.minRange=dis.readInt();
						player.maxRange=dis.readInt();
						player.salary=dis.readInt();
						player.sellValue=dis.readInt();
						player.transferValue=dis.readInt();
						player.passingTraining=dis.readInt();
						player.tacklingTraining=dis.readInt();
						player.retirementAge=dis.readInt();
						player.recovery=dis.readInt();
					}
				}
				catch (EOFException eofe)
				{
		      		// A record shorter than expected ends here, leaving the fields read so far
		      		// updated and the rest as they were.
		      		System.out.println(eofe);
		      		eofe.printStackTrace();
				}
				catch (IOException ioe)
				{
		      		System.out.println(ioe);
		      		ioe.printStackTrace();
				}
			}
			else
			{
				// With no saved record, the game state is left untouched.
				System.out.println("Nichts zum laden da!");
			}
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
		}
	}
}
