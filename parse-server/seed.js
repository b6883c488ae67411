// Seeds class MoreGames2 of the local Parse server once, with the master key: a few games, each
// with its picture uploaded as a PNG file. Called by ./start with the server URL, app id and key.
const fs = require('fs');
const path = require('path');

const [serverURL, appId, masterKey] = process.argv.slice(2);
const headers = { 'X-Parse-Application-Id': appId, 'X-Parse-Master-Key': masterKey };
const games = [
  { number: 1, gameName: 'Kitchen Design Ideas', id: 'com.belvinor.kitchen.design.ideas', image: 'app5.png' },
  { number: 2, gameName: 'Bathroom Ideas', id: 'com.belvinor.bathroom.ideas', image: 'app6.png' },
  { number: 3, gameName: 'House Plans', id: 'com.belvinor.house.plans', image: 'app7.png' },
];

async function request(url, options) {
  const response = await fetch(url, { ...options, headers: { ...headers, ...options.headers } });
  if (!response.ok) throw new Error(`${url}: ${response.status} ${await response.text()}`);
  return response.json();
}

async function main() {
  // Entries whose pictures this checkout's files/ no longer serves are seeded anew.
  const existing = (await request(`${serverURL}/classes/MoreGames2`, {})).results;
  if (existing.length > 0 && (await fetch(existing[0].image.url)).ok) return;
  for (const stale of existing) {
    await request(`${serverURL}/classes/MoreGames2/${stale.objectId}`, { method: 'DELETE' });
  }
  for (const game of games) {
    const file = await request(`${serverURL}/files/${game.image}`, {
      method: 'POST',
      headers: { 'Content-Type': 'image/png' },
      body: fs.readFileSync(path.join(__dirname, 'images', game.image)),
    });
    await request(`${serverURL}/classes/MoreGames2`, {
      method: 'POST',
      headers: { 'Content-Type': 'application/json' },
      body: JSON.stringify({
        number: game.number,
        gameName: game.gameName,
        gameImage: file.url,
        gameLink: `https://play.google.com/store/apps/details?id=${game.id}`,
        image: { __type: 'File', name: file.name, url: file.url },
      }),
    });
  }
  console.log(`seeded MoreGames2 with ${games.length} games`);
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
